/*
 * Callback passed to PayClient.pay and stored there; start receives the context, amount, order
 * info, name, result code, channel and method.
 */
package com.fentadex.sdk.callback;

import android.content.Context;

import com.fentadex.sdk.types.PayResultCode;

/**
 * 支付回调
 */
public interface PayStarter {

    void start(Context activity, Long amount, String orderInfo, String transactionName, PayResultCode resultCode, int payChannel, Integer payMethod);

}
