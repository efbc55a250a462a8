// Stand-in for the ad SDK's logger (outside code, not rebuilt): writes its errors to android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class fr {
    public static void error(String msg, Throwable error) {
        Log.e("Ads", msg, error);
    }
}
