// Stand-in for the ad SDK's message handler (outside code, not rebuilt): takes a message and its
// parameters.
package com.google.android.gms.ads.internal.gmsg;

import java.util.Map;

public interface zzv<T> {
    void zza(T message, Map<String, String> params);
}
