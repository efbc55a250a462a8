// Stand-in for the ad SDK's repository job (outside code, not rebuilt): has nothing to do and returns 0.
package com.vungle.warren.job;

import android.os.Bundle;

import com.vungle.warren.Repository;

public class RepositoryJob implements Job {

    static final String TAG = RepositoryJob.class.getCanonicalName();

    public RepositoryJob(Repository repository) {
    }

    @Override
    public int runJob(Bundle extras, JobScheduler scheduler) {
        return 0;
    }
}
