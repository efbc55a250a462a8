// Stand-in for the ad SDK's loaded ad (outside code, not rebuilt): holds the ad's web view.
package com.google.android.gms.internal.ads;

import android.view.View;

public class ew {
    public AdWebView webView;

    public interface AdWebView {
        View getView();
    }
}
