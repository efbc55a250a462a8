// Stand-in for the ad SDK's logger (outside code, not rebuilt): writes its warnings to android.util.Log.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void w(String msg) {
        Log.w("gdt_ad_mob", msg);
    }
}
