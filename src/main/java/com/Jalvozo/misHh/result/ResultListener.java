/*
 * Callback that receives either a body, which may be null, or an integer error code, each together
 * with the request it belongs to.
 */
package com.Jalvozo.misHh.result;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Jalvozo.misHh.header.HttpRequest;

public interface ResultListener<T> {
    void onSuccess(@Nullable T body, @NonNull HttpRequest request);

    void onError(int code, @NonNull HttpRequest request);
}
