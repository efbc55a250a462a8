/*
 * Posts signed JSON on a background thread and reports the server's answer through a JsonCallback.
 * postJson fills in a missing uuid, drops any old sign and takes the token out. It then builds a
 * sorted parameter string with SignUtils, signs it with HashUtils and sends the object as the
 * body. The caller's JSONObject is changed in place on that thread, so callers that reuse it pass
 * a copy.
 */
package com.fentadex.sdk.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentadex.sdk.callback.JsonCallback;

/**
 * Signs JSON request bodies, posts them over HTTP and passes the parsed response to a callback.
 */

public final class HttpPoster {

	/**
	 * Fills in a missing uuid and drops any previous signature.
	 */
	private static void addUuidAndStripSign(JSONObject data) throws JSONException {
		// optString yields an empty string for a missing key, so an absent uuid and a blank one
		// both get the default.
		if (StringUtils.isBlank(data.optString("uuid"))) {
			data.put("uuid", SdkConfig.defaultUuid);
		}

		data.remove("sign");

	}

	/**
	 * Open an HTTP connection directly with a 15 second timeout.
	 */
	public static final HttpURLConnection openConnection(String str) throws IOException {
		URL url = new URL(str);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		return conn;
	}

	public static final void postJson(final String urlStr, final JSONObject json, final JsonCallback callback) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					addUuidAndStripSign(json);
					// The token is read and removed here, so it only feeds the signature and is
					// never in the signed string or the body. A token that is not a String causes
					// a ClassCastException, which ends in onError(e, false).
					String token = (String) json.opt("token");
					json.remove("token");
					String paraUrl = SignUtils.buildSignString(json);

					Log.e("paraUrl:", paraUrl);

					// sign the sorted parameters with the token

					String signStr = HashUtils.sign(paraUrl, token);

					// The sign is added only after signing, so it is not part of its own input.
					json.put("sign", signStr);
					String formJSON = json.toString();
					Log.e("signStr:", signStr);
					// open connection

					HttpURLConnection connection = HttpPoster.openConnection(urlStr);

					connection.setRequestMethod("POST");
					// post
					connection.setDoOutput(true);
					connection.setDoInput(true);
					connection.setUseCaches(false);

					connection.setRequestProperty("Content-type", "application/json");

					connection.connect();
					OutputStream out = connection.getOutputStream();

					out.write(formJSON.getBytes());
					out.flush();
					// get response
					BufferedReader responseReader = new BufferedReader(
							new InputStreamReader(connection.getInputStream()));
					StringBuilder stringBuilder = new StringBuilder(64);
					String readLine = null;
					while ((readLine = responseReader.readLine()) != null) {
						stringBuilder.append(readLine);
					}
					responseReader.close();
					String response = stringBuilder.toString();

					if (null != callback) {
						if (StringUtils.isNotEmpty(response)) {
							JSONObject json = new JSONObject(response);
							// Status "0" goes to onSuccess and "110" goes to onError with true.
							// Any other status is thrown and reaches onError(e, false). A missing
							// status throws JSONException, which lands in onError(e).
							if("0".equals(json.getString("status"))){
								callback.onSuccess(json);
							}else if("110".equals(json.getString("status"))){
								callback.onError(new Exception(json.getString("msg")), true);
							}else if(!("0".equals(json.getString("status")))){
								throw new RuntimeException(json.getString("msg"));
							}else{
								return;
							}
								
						} else {
							// A blank body, not only an empty one, is handed to onFailure.
							callback.onFailure(response);
							return;
						}

					}
				}  catch (RuntimeException e) {
					e.printStackTrace();
					if (null != callback) {
						callback.onError(e, false);

					}
				}catch (Exception e) {
					e.printStackTrace();
					if (null != callback) {
						callback.onError(e);

					}
				}
			}
		});
		thread.start();

	}

}
