/*
 * Sends each stored Report to the server in turn and deletes each report that gets HTTP 200. A
 * non-200 response with a positive retry value schedules a new report job delayed by that value
 * and ends the run with 1. A non-200 response without such a value keeps the report, and the loop
 * moves on.
 */
package com.vungle.warren.job;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonObject;
import com.vungle.warren.Repository;
import com.vungle.warren.model.Report;
import com.vungle.warren.network.VungleApiClient;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class ReportSendJob implements Job {

    static final String TAG = ReportSendJob.class.getCanonicalName();

    private Repository repository;

    public ReportSendJob(Repository repository) {
        this.repository = repository;
    }

    /**
     * Backoff starts at 30000 and doubles on later calls under policy 1.
     */
    public static JobInfo createJobInfo() {
        return new JobInfo(TAG)
                .setUpdateCurrent(true)
                .setPriority(5)
                .setBackoffCriteria(30000, 1);
    }

    @Override
    public int runJob(Bundle extras, JobScheduler jobScheduler) {

        Log.d(TAG, "SendReportsJob: Current directory snapshot");
        final List<Report> reports =
                repository.loadAll(Report.class);

        // An empty list ends the run at once with result 0.
        for (Report report : reports) {
            try {
                Response<JsonObject> response =
                        VungleApiClient.sendReport(report.toReportBody()).execute();
                if (response.code() == 200) {
                    repository.delete(report);
                } else {
                    long retry = VungleApiClient.getRetryAfterHeaderValue(response);
                    if (retry > 0) {
                        JobInfo info = createJobInfo().setStartDelay(retry);
                        jobScheduler.schedule(info);
                        return 1;
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
                // A network failure stops the run with result 2, so any reports not yet sent stay
                // stored.
                return 2;
            }
        }
        return 0;
    }
}
