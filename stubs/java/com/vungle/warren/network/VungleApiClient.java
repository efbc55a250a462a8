// Stand-in for the ad SDK's API client (outside code, not rebuilt): posts a report as JSON to the
// endpoint that the system property "vungle.report.url" names.
package com.vungle.warren.network;

import Jouc.ibxSN;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VungleApiClient {

    /** A request that misHh() sends; it returns the response, or throws IOException when it can't. */
    public interface Call<T> {
        T misHh() throws IOException;
    }

    public static Call<ibxSN<com.google.misHh.ibxSN>> sendReport(final com.google.misHh.ibxSN body) {
        return () -> {
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(System.getProperty("vungle.report.url")).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                return new ibxSN<>(connection.getResponseCode(), connection.getHeaderFields());
            } finally {
                connection.disconnect();
            }
        };
    }

    /** The response's Retry-After (seconds) in milliseconds; 0 when absent or not a number of seconds. */
    public static long getRetryAfterHeaderValue(ibxSN<?> response) {
        String value = response.header("Retry-After");
        try {
            return value == null ? 0 : Long.parseLong(value.trim()) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
