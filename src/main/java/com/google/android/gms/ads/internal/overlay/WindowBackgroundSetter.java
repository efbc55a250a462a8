/*
 * Runnable that, when run, sets the drawable it was built with as the window background of the
 * activity reached through the overlay's overlay field.
 */
package com.google.android.gms.ads.internal.overlay;

import android.graphics.drawable.Drawable;

final class WindowBackgroundSetter implements Runnable {
    private final Drawable background;
    private final OverlayView overlay;

    WindowBackgroundSetter(OverlayView overlay, Drawable background) {
        super();
        this.overlay = overlay;
        this.background = background;
    }

    @Override
    public final void run() {
        this.overlay.overlay.activity.getWindow().setBackgroundDrawable(this.background);
    }
}
