/*
 * Holds one payment order as a serializable bean: a mutable map of request parameters, and a
 * creation time in milliseconds taken when the object is built. It also has settable text fields
 * and a nullable result code.
 */
package com.fentadex.sdk.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The order that PayClient.pay fills and hands to the payment page.
 */
public class PayResponse implements Serializable {

    /** Request parameters of the order; empty until set. */
    private final HashMap<String, Object> params = new HashMap<String, Object>();
    /** The pay id. */
    private final long timestamp = System.currentTimeMillis();
    private String message;
    private String channel;
    private String merchantId;
    private String payType;
    private String orderId;
    /**
     * Integer rather than int, so it stays null until setCode is called.
     */
    private Integer code;

    /**
     * Returns the live map, not a copy, so callers add parameters by putting into it. Every value
     * in it must itself be serializable for this object to serialize.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
