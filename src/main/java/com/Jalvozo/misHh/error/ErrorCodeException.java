/*
 * Unchecked exception, open to subclassing, that stores a detail message and an integer error
 * code.
 */
package com.Jalvozo.misHh.error;

public class ErrorCodeException extends RuntimeException {
    private int code;

    public ErrorCodeException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.code = errorCode;
    }
}
