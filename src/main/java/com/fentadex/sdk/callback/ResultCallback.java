/*
 * Receives a payment outcome; payResult is null when the handler reports an exception.
 */
package com.fentadex.sdk.callback;

import com.fentadex.sdk.model.PayResult;

public interface ResultCallback {

    void onResult(boolean success, String message, PayResult payResult);

}
