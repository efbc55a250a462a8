// Stand-in for the ad SDK's JSON step (outside code, not rebuilt): turns a JSON value into a result.
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public interface jc {
    js apply(Object json) throws JSONException;
}
