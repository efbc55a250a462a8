// Stand-in for an ad SDK callback (outside code, not rebuilt): one task to run.
package com.google.android.gms.internal.ads;

public interface od {
    void run();
}
