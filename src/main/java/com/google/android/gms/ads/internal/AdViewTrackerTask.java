package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.agx;
import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.od;

final class AdViewTrackerTask implements od {
    private final zzal adContext;
    private final ew adDelegate;

    /**
     * Only references are kept; run reads state and webView at call time, so later changes are
     * seen.
     */
    AdViewTrackerTask(zzal adContext, ew adDelegate) {
        super();
        this.adContext = adContext;
        this.adDelegate = adDelegate;
    }

    @Override
    public final void run() {
        // Builds an agx from the context's zzrt and the delegate's view, then hands it the
        // delegate's web view.
        new agx(this.adContext.state.zzrt, this.adDelegate.webView.getView()).setWebView(this.adDelegate.webView);
    }
}
