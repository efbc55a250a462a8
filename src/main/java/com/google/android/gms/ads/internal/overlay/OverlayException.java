/*
 * Defines a checked exception, marked with u54ps, that carries only a detail message.
 */
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.u54ps;

@u54ps final class OverlayException extends Exception {
    public OverlayException(String detailMessage) {
        super(detailMessage);
    }
}
