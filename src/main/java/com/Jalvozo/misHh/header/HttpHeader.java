/*
 * Immutable HTTP header name/value pair, checked when built and rendered as name:value with no
 * space.
 */
package com.Jalvozo.misHh.header;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class HttpHeader {

    private final String name;
    private final String value;

    public HttpHeader(@NonNull String name,@Nullable String value) {
        if (name == null) throw new NullPointerException("header cannot be null");
        // A colon in the name would make the name:value form from toString ambiguous, so such
        // names are rejected.
        if (name.contains(":")) throw new IllegalArgumentException("header may not contain ':'");
        // A null value is stored as empty, so getValue never returns null; for example, ("Accept",
        // null) prints "Accept:".
        if (value == null) value = "";
        this.name = name;
        this.value = value;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + ":" + value;
    }
}
