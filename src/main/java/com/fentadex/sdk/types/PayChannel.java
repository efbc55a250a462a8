/*
 * Payment channels, each with a numeric code, a display label and an async flag. Only ALIPAY and
 * WX are async. Codes run from 1 to 5 in declaration order.
 */
package com.fentadex.sdk.types;

/**
 * 支付通道
 */
public enum PayChannel {

    ALIPAY(1, "支付宝支付", true),
    WX(2, "微信支付", true),
    UNION(3, "银联支付", false),
    QQ(4, "QQ支付", false),
    XiaoChengXu(5, "小程序支付", false);

    private int code;

    private String label;

    private boolean async;

    PayChannel(int code, String label, boolean async) {
        this.code = code;
        this.label = label;
        this.async = async;
    }

    public int getCode() {
        return code;
    }

    public boolean isAsync() {
        return async;
    }

}
