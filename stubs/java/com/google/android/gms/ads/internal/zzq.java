// Stand-in for an ad SDK manager (outside code, not rebuilt): holds its state and keeps the last
// result that a listener gave it.
package com.google.android.gms.ads.internal;

public class zzq {
    public final AdState state = new AdState();
    int result;

    public void setResult(int result) {
        this.result = result;
    }
}
