// Stand-in for the ad SDK's ad view tracker (outside code, not rebuilt): built from a context and
// the ad's view, then handed the ad's web view; the last one stays in `last` for the host to see.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

public class agx {
    public static agx last;
    public final Context context;
    public final View view;
    public ew.AdWebView webView;

    public agx(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void setWebView(ew.AdWebView webView) {
        this.webView = webView;
        last = this;
    }
}
