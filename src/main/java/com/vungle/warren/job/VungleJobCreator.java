/*
 * Builds the job named by a tag and hands it the repository or callback given to the constructor.
 * Each tag is matched by prefix against the job classes' TAG values in a fixed order, so the first
 * prefix that matches decides the job.
 */
package com.vungle.warren.job;

import android.text.TextUtils;

import com.vungle.warren.Repository;
import com.vungle.warren.Session;

public class VungleJobCreator implements JobCreator {

    private final Repository repository;

    private final Session.SessionCallback sessionCallback;

    private final AppIdJob.AppIdCallback appIdCallback;


    public VungleJobCreator(Repository repository,
                            Session.SessionCallback sessionCallback, AppIdJob.AppIdCallback appIdCallback) {
        this.repository = repository;
        this.sessionCallback = sessionCallback;
        this.appIdCallback = appIdCallback;
    }

    @Override
    public Job create(String tag) {
        // TextUtils.isEmpty is true for null or empty tags. Those tags, and tags with no known
        // prefix, throw IllegalArgumentException instead of returning null.
        if (TextUtils.isEmpty(tag))
            throw new IllegalArgumentException("Job tag is not specified");

        Job result = null;
        if (tag.startsWith(AppIdJob.TAG))
            result = new AppIdJob(appIdCallback);
        else if (tag.startsWith(RepositoryJob.TAG))
            result = new RepositoryJob(repository);
        else if (tag.startsWith(ReportSendJob.TAG))
            result = new ReportSendJob(repository);
        else if (tag.startsWith(ConfigJob.TAG))
            result = new ConfigJob(sessionCallback, repository);
        else
            throw new IllegalArgumentException("Unknown Job Type " + tag);

        return result;
    }
}
