package com.pelrovex.stub.stub.stub.stub.stub;

import android.support.annotation.Nullable;

/**
 * No-op sink for a possibly null object.
 */
public final class NullableSink {

    /**
     * Accepts any value, including null, and does nothing with it.
     */
    public static void accept(@Nullable Object x) {
    }
}
