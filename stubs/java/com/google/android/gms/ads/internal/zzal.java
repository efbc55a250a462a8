// Stand-in for an ad SDK manager (outside code, not rebuilt): holds its state.
package com.google.android.gms.ads.internal;

public class zzal {
    public final AdState state = new AdState();
}
