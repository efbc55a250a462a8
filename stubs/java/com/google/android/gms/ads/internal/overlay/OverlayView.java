// Stand-in for the ad SDK's overlay view (outside code, not rebuilt): knows its overlay, which knows
// its activity.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public class OverlayView {
    public final Overlay overlay;

    public OverlayView(Activity activity) {
        overlay = new Overlay(activity);
    }

    public static class Overlay {
        public final Activity activity;

        Overlay(Activity activity) {
            this.activity = activity;
        }
    }
}
