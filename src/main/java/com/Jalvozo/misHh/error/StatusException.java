/*
 * Unchecked exception carrying a message and an integer code, which callers read back through
 * getCode.
 */
package com.Jalvozo.misHh.error;

public final class StatusException extends RuntimeException {

    private int code;

    public StatusException(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * Returns the code given at construction.
     */
    public int getCode() {
        return this.code;
    }
}
