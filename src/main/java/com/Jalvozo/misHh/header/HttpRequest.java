package com.Jalvozo.misHh.header;

/**
 * The request that a ResultListener is given back with its result.
 */
public interface HttpRequest {
}
