/*
 * Base class for JSON HTTP replies: subclasses must implement only onSuccess, and the failure and
 * error hooks do nothing by default.
 */
package com.fentadex.sdk.callback;

import org.json.JSONObject;

public abstract class JsonCallback {

    public abstract void onSuccess(JSONObject jsonObject);

    public void onFailure(String error) {

    }

    public void onError(Exception exception) {

    }

    public void onError(final Exception exception, final boolean isShowError) {

    }


}
