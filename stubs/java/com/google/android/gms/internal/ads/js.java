// Stand-in for the ad SDK's finished result (outside code, not rebuilt): holds a value.
package com.google.android.gms.internal.ads;

public class js {
    public final Object value;

    js(Object value) {
        this.value = value;
    }
}
