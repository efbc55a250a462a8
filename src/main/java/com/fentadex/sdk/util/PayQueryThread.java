package com.fentadex.sdk.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import com.fentadex.sdk.callback.JsonCallback;
import com.fentadex.sdk.types.PayChannel;

/**
 * Polls server-side payment status after a client-side payment flow.
 * <p>
 * Runs periodic status queries and sends the final result to the handler.
 * </p>
 */
public class PayQueryThread extends Thread {
	private Message message;
	private Handler handler;
	private JSONObject requestJson;

	public PayQueryThread(Message message, Handler handler, JSONObject requestJson) {
		this.message = message;
		this.handler = handler;
		this.requestJson = requestJson;
	}

	@Override
	public void run() {
		int retryCount = SdkConfig.getRetryCount();
		final List<Integer> results = new ArrayList<Integer>();
		boolean loop = false;
		for (int i = 0; i < retryCount; i++) {

			// If the payment has succeeded, notify immediately.
			if (results.contains(3)) {
				loop = true;
				message.arg1 = 3;
				handler.sendMessage(message);
				break;
			}
			try {

				HttpPoster.postJson(SdkConfig.getServerUrl() + "/api/v1/pay/query",
						RequestJsonBuilder.copyJson(requestJson),
						new JsonCallback() {

							@Override
							public void onError(Exception e) {
								results.add(-1);
							}
							@Override
							public void onError(Exception e, boolean showMsgOnly) {
								System.out.println(e);
								results.add(-1);
							}


							@Override
							public void onSuccess(JSONObject data) {
								boolean r = false;
								try {
									r = data.getBoolean("data");
								} catch (Exception e) {
									e.printStackTrace();

								}
								if (r) {
									results.add(3);
								} else {
									results.add(4);
								}
							}
						});

			} catch (Exception e) {

				results.add(-1);
			}

			try {
				Thread.sleep(SdkConfig.getTimeout());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (loop)
			return;

		// A paid answer to the last try is reported as paid. More than two unpaid answers are reported
		// as an unpaid WX result, anything else as a failure.
		int errorCount = Collections.frequency(results, Integer.valueOf(-1));
		int retryTimes = Collections.frequency(results, Integer.valueOf(4));
		if (results.contains(3)) {
			message.arg1 = 3;
			handler.sendMessage(message);
		} else if (retryTimes > 2) {
			message.arg1 = 4;
			message.what = PayChannel.WX.getCode();
			handler.sendMessage(message);
		} else {
			message.arg1 = -1;
			handler.sendMessage(message);
		}
	}
}
