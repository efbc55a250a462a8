// Stand-in for the ad SDK's result factory (outside code, not rebuilt): a result finished with a value.
package com.google.android.gms.internal.ads;

public class jh {
    public static js finished(Object value) {
        return new js(value);
    }
}
