/*
 * Holds a single process-wide client that stores merchant credentials and starts the payment
 * screen. configure trims and stores the partner id, sign key and both URLs in static fields,
 * rejects any blank value, then posts device data to an init endpoint. The JSON reply to that
 * request later fills SdkConfig and the client's uuid. pay checks the order fields, keeps the
 * caller's PayStarter, packs the fields and a signature into a PayResponse, and starts
 * EPayActivity with it. Results reach resultCallback through resultHandler, and all of these use
 * the context last passed to getInstance.
 */
package com.fentadex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fentadex.sdk.activity.EPayActivity;
import com.fentadex.sdk.callback.JsonCallback;
import com.fentadex.sdk.callback.PayStarter;
import com.fentadex.sdk.callback.ResultCallback;
import com.fentadex.sdk.model.PayResponse;
import com.fentadex.sdk.model.PayResult;
import com.fentadex.sdk.util.HttpPoster;
import com.fentadex.sdk.util.RequestJsonBuilder;
import com.fentadex.sdk.util.SdkConfig;
import com.fentadex.sdk.util.SignUtils;
import com.fentadex.sdk.util.StringUtils;

import org.json.JSONObject;

/**
 * 支付客户端
 */
@SuppressWarnings("unused")
public final class PayClient {
    /**
     * 支付回调
     */
    private PayStarter requestCallback;
    /**
     * 结果回调
     */
    private ResultCallback resultCallback;
    /**
     * Credentials and URLs are static, so every reference to the singleton shares them, and they
     * persist when the context is replaced.
     */
    private static String returnUrl;
    private static String notifyUrl;
    private static String partnerId;
    private static String signKey;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile PayClient instance;
    /**
     * context
     */
    private Context context;
    /**
     * 端标识
     */
    private String uuid = "";
    /**
     * Set by the first configure call that passes validation; it keeps later configure calls from
     * changing anything.
     */
    private volatile boolean initialized = false;


    private PayClient() {

    }

    /**
     * Builds device JSON from the client and its context, then posts it; the reply arrives later
     * in onSuccess. The failure hooks are not overridden, so on a failed request SdkConfig and
     * uuid keep their earlier values.
     */
    private void loadPayConfig(PayClient payClient) {
        try {
            String requestUrl = "https://www.sdk-host.example/api/v1/pay/init";
            JSONObject data = RequestJsonBuilder.buildDeviceJson(payClient, this.context);
            HttpPoster.postJson(requestUrl, data, new JsonCallback() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // getString throws when a required key is missing, which skips every later
                    // assignment, including uuid; optString keys fall back to an empty string
                    // instead.
                    try {
                        SdkConfig.whiteList = jsonObject.getJSONObject("data").getString("payConfig");
                        SdkConfig.channelName = jsonObject.getJSONObject("data").getString("qq");
                        SdkConfig.debugFlag = jsonObject.getJSONObject("data").getString("showReduce");
                        SdkConfig.contractInfo = jsonObject.getJSONObject("data").getString("contractInfo");
                        SdkConfig.serverUrl = jsonObject.getJSONObject("data").optString("referer");
                        SdkConfig.retryCount = jsonObject.getJSONObject("data").optString("maxWxQuery");
                        SdkConfig.timeoutConfig = jsonObject.getJSONObject("data").optString("querySleepTime");
                        SdkConfig.switchValue = jsonObject.getJSONObject("data").optString("disabledWxSleepQuery");
                        // uuid is set last and copied to SdkConfig.defaultUuid; once it is
                        // non-empty, configure no longer runs its body.
                        payClient.setUuid(jsonObject.getJSONObject("data").getString("uuid"));
                        SdkConfig.defaultUuid = payClient.getUuid();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static PayClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PayClient.class) {
                if (instance == null) {
                    instance = new PayClient();
                }
            }
        }
        // The context is replaced on every call, so pay, closeActivity and the handler use
        // whichever context was passed most recently.
        instance.context = context;
        return instance;
    }


    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public static String getVersion() {
        return "3.3.6";
    }

    /**
     * 获取接口协议版本号
     *
     * @return 接口协议号
     */
    public static String getProtocolVersion() {
        return "1";
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getPartnerId() {
        return partnerId;
    }


    public String getNotifyUrl() {
        return notifyUrl;
    }


    public String getUuid() {
        return uuid;
    }

    public PayStarter getRequestCallback() {
        return requestCallback;
    }

    public String getSignKey() {
        return signKey;
    }

    /**
     * 配置
     */
    public synchronized PayClient configure(String partnerId, String signKey, String notifyUrl, String returnUrl) {
        // Runs only on the first call, while no uuid has been received; after that it returns this
        // unchanged, whatever the arguments. The values are assigned before they are checked, so a
        // blank argument throws before the init request is sent and before initialized is set,
        // which allows a retry.
        if (!initialized && !StringUtils.isNotEmpty(getUuid())) {
            PayClient.notifyUrl = StringUtils.trimOrEmpty(notifyUrl);
            PayClient.partnerId = StringUtils.trimOrEmpty(partnerId);
            PayClient.signKey = StringUtils.trimOrEmpty(signKey);
            PayClient.returnUrl = StringUtils.trimOrEmpty(returnUrl);
            if (StringUtils.isBlank(PayClient.notifyUrl)
                    || StringUtils.isBlank(PayClient.partnerId)
                    || StringUtils.isBlank(PayClient.signKey)
                    || StringUtils.isBlank(PayClient.returnUrl)) {
                throw new RuntimeException("配置信息不能为空");
            }
            // The init request is asynchronous: initialized becomes true at once, not when the
            // reply arrives.
            loadPayConfig(this);
            initialized = true;
        }
        return this;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    /**
     * 支付
     *
     * @param transactionName 商品名称
     * @param transactionNo   支付流水号
     * @param amount          支付金额
     * @param merchantId      订单号
     * @param remark          备注
     * @param requestCallback 外部页面回调
     */

    public void pay(String transactionName, String transactionNo, Integer amount, String merchantId, String remark, String method, PayStarter requestCallback) {
        String _transactionName = StringUtils.trimOrEmpty(transactionName);
        String _transactionNo = StringUtils.trimOrEmpty(transactionNo);
        String _merchantId = StringUtils.trimOrEmpty(merchantId);
        String _remark = StringUtils.trimOrEmpty(remark);
        String _method = StringUtils.trimOrEmpty(method);
        PayResponse payResponse = new PayResponse();
        try {
            // Bad input only logs and returns, without calling requestCallback. For example, an
            // amount of 0 or null is rejected, while 1 is accepted.
            if (_transactionName == null || _transactionNo == null || amount == null || amount < 1 || requestCallback == null) {
                Log.e("CheckoutSdk", "支付参数有误！");
                return;
            }
            // 支付返回后回调
            this.requestCallback = requestCallback;

            // The order fields go into PayResponse through these setters: name, number, merchant
            // id, remark, method, then amount as the code.
            payResponse.setMessage(_transactionName);
            payResponse.setChannel(_transactionNo);
            payResponse.setMerchantId(_merchantId);
            payResponse.setPayType(_remark);
            payResponse.setOrderId(_method);
            payResponse.setCode(amount);
            String sign = SignUtils.buildSignString(RequestJsonBuilder.buildCommonJson(this));
            // The signature, built from the client's common request JSON, replaces the transaction
            // name stored in message at the step above.
            payResponse.setMessage(sign);
        } catch (Exception e) {
            // Any failure while building or signing is rethrown unchecked, so no activity is
            // started.
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(context, EPayActivity.class);
        // Lets startActivity succeed when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("payModel", payResponse);
        context.startActivity(intent);
    }

    public void closeActivity() {
        try {
            // If the stored context is not an Activity, the cast fails and the exception is only
            // printed.
            Activity activity = (Activity) PayClient.instance.context;
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付回调
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what value of 1 carries a PayResult whose status is compared with SUCCESS,
            // ignoring case. Any other what value carries an Exception, whose message is reported
            // as a failure with a null result.
            if (msg.what == 1) {
                PayResult payResult = (PayResult) msg.obj;
                if (payResult.getStatus().equalsIgnoreCase("SUCCESS")) {
                    getInstance(context).resultCallback.onResult(true, payResult.getMessage(), payResult);
                } else {
                    getInstance(context).resultCallback.onResult(false, payResult.getMessage(), payResult);
                }
            } else {
                Exception exception = (Exception) msg.obj;
                getInstance(context).resultCallback.onResult(false, exception.getMessage(), null);
            }
        }
    };
}
