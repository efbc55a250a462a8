package com.vungle.warren.job;

import android.os.Bundle;

/**
 * A unit of work; JobCreator builds one from a JobInfo tag.
 */
public interface Job {

    /**
     * Main method for running job
     *
     * @param extras     - data that associate with job
     * @param scheduler - object that could be used for rescheduling job
     * @return result code of job's work
     */
    int runJob(Bundle extras, JobScheduler scheduler);
}
