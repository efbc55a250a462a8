// Stand-in for the ad SDK's API client (outside code, not rebuilt): posts a report as JSON, through
// Retrofit, to the endpoint that the system property "vungle.report.url" names.
package com.vungle.warren.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class VungleApiClient {

    interface ReportApi {
        @POST
        Call<JsonObject> sendReport(@Url String url, @Body JsonObject body);
    }

    // The base URL is only a placeholder: each call gives its whole URL.
    private static final ReportApi api = new Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ReportApi.class);

    public static Call<JsonObject> sendReport(JsonObject body) {
        return api.sendReport(System.getProperty("vungle.report.url"), body);
    }

    /** The response's Retry-After (seconds) in milliseconds; 0 when absent or not a number of seconds. */
    public static long getRetryAfterHeaderValue(Response<?> response) {
        String value = response.headers().get("Retry-After");
        try {
            return value == null ? 0 : Long.parseLong(value.trim()) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
