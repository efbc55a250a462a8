/*
 * Opens an HTTP connection to a URL and caps both connecting and reading at 15 seconds each,
 * leaving the request itself for the caller to set up.
 */
package app.download;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpHelper {
	public static HttpURLConnection openConnection(Context context, String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		return connection;
	}
}
