package com.google.android.gms.ads.internal.overlay;

import android.graphics.drawable.Drawable;

final class Ahqws implements Runnable {
    private final Drawable misHh;
    private final MUu k71RN;

    Ahqws(MUu overlay, Drawable background) {
        super();
        this.k71RN = overlay;
        this.misHh = background;
    }

    @Override
    public final void run() {
        // Replaces the whole window's background with the drawable captured at construction.
        this.k71RN.misHh.misHh.getWindow().setBackgroundDrawable(this.misHh);
    }
}
