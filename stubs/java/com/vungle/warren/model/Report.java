// Stand-in for the ad SDK's report record (outside code, not rebuilt): holds the JSON body that is sent.
package com.vungle.warren.model;

import com.google.gson.JsonObject;

public class Report {

    private final JsonObject body;

    public Report(JsonObject body) {
        this.body = body;
    }

    public JsonObject toReportBody() {
        return body;
    }
}
