package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.agx;
import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.od;

final class Ahqws implements od {
    private final zzal misHh;
    private final ew k71RN;

    Ahqws(zzal adContext, ew adDelegate) {
        super();
        this.misHh = adContext;
        this.k71RN = adDelegate;
    }

    @Override
    public final void misHh() {
        zzal adContext = this.misHh;
        ew adDelegate = this.k71RN;
        // Builds an agx from the context's zzrt and the delegate's view, then hands it the
        // delegate's k71RN.
        new agx(adContext.MUu.zzrt, adDelegate.k71RN.getView()).misHh(adDelegate.k71RN);
    }
}
