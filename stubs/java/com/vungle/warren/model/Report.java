// Stand-in for the ad SDK's report record (outside code, not rebuilt): holds the JSON body that is sent.
package com.vungle.warren.model;

import com.google.misHh.ibxSN;

public class Report {

    private final ibxSN body;

    public Report(ibxSN body) {
        this.body = body;
    }

    public ibxSN toReportBody() {
        return body;
    }
}
