// Stand-in for the ad SDK's config job (outside code, not rebuilt): has nothing to do and returns 0.
package com.vungle.warren.job;

import android.os.Bundle;

import com.vungle.warren.Repository;
import com.vungle.warren.Session;

public class ConfigJob implements Job {

    static final String TAG = ConfigJob.class.getCanonicalName();

    public ConfigJob(Session.SessionCallback sessionCallback, Repository repository) {
    }

    @Override
    public int runJob(Bundle extras, JobScheduler scheduler) {
        return 0;
    }
}
