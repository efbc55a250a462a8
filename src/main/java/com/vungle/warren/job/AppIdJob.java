/*
 * Runs a job that checks its extras for an app ID and, when one is present, notifies the
 * registered callback. createJobInfo builds the matching JobInfo, storing the ID under the same
 * key that runJob reads.
 */
package com.vungle.warren.job;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class AppIdJob implements Job {

    public static final String TAG = AppIdJob.class.getCanonicalName();

    private AppIdCallback callback;

    public AppIdJob(@NonNull AppIdCallback callback) {
        this.callback = callback;
    }

    public static JobInfo createJobInfo(String appId) {
        Bundle extras = new Bundle();
        extras.putString("appID", appId);
        return new JobInfo(TAG)
                .setExtras(extras)
                .setUpdateCurrent(true)
                .setPriority(4);
    }

    @Override
    @NonNull
    public int runJob(Bundle extras, JobScheduler jobScheduler) {
        // A missing key or a null ID returns 1 without calling back; otherwise the result is 0.
        if (extras.getString("appID", null) == null) {
            return 1;
        }
        callback.onAppIdAvailable();
        return 0;
    }

    public interface AppIdCallback {

        void onAppIdAvailable();
    }

}
