// Stand-in for the ad SDK's overlay view (outside code, not rebuilt): knows its overlay, which knows
// its activity.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class MUu {
    public final Overlay misHh;

    public MUu(Activity activity) {
        misHh = new Overlay(activity);
    }

    public static class Overlay {
        public final Activity misHh;

        Overlay(Activity activity) {
            misHh = activity;
        }
    }
}
