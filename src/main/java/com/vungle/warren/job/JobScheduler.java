/*
 * Accepts a JobInfo to be queued; ReportSendJob uses it to reschedule itself.
 */
package com.vungle.warren.job;

import android.support.annotation.NonNull;

public interface JobScheduler {

    void schedule(@NonNull JobInfo jobInfo);
}
