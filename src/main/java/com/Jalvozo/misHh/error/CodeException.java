/*
 * Unchecked exception that pairs a detail message with an integer code fixed at construction.
 */
package com.Jalvozo.misHh.error;

public final class CodeException extends RuntimeException {

  private final int code;

  public CodeException(String detailMessage, int code) {
    super(detailMessage);

    this.code = code;
  }
}
