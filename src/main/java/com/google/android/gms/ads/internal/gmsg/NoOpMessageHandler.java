/*
 * Implements zzv<Object> with a handler that ignores every message and all its parameters.
 */
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

final class NoOpMessageHandler implements zzv<Object> {
    NoOpMessageHandler() {
        super();
    }

    @Override
    public final void zza(Object message, Map<String, String> params) {
    }
}
