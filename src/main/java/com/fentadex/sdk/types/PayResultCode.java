/*
 * Payment outcome codes: 1 means success, 2 means failure, and 3 means an unknown state that needs
 * another query. Each code is paired with its description text.
 */
package com.fentadex.sdk.types;

/**
 * 支付结果code
 */
public enum PayResultCode {


    SUCCESS_CODE(1, "支付成功"),
    FAIL_CODE(2, "支付失败"),
    UNKNOWN_CODE(3, "网络等异常位置状态,再次查询明确");

    private int code;
    private String description;

    PayResultCode(int code, String description) {
        this.code = code;
        this.description = description;
    }


    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }

}
