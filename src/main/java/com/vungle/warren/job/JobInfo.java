/*
 * Holds the settings for one job: tag, extras, start delay, priority, update flag and backoff
 * rules. Setters return the same instance so calls can be chained, as the jobs' createJobInfo
 * methods do. Backoff state changes on each getBackoffMs call.
 */
package com.vungle.warren.job;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

public class JobInfo implements Cloneable {

    private long startDelay;

    private Bundle extras;

    private final String tag;

    private int backoffPolicy;

    private long initialBackoff;

    private long currentBackoff;

    private boolean updateCurrent;

    private int priority;

    /**
     * Defaults are no delay, an empty bundle, backoff policy 1, priority 2 and no backoff, since
     * initialBackoff starts at 0.
     */
    public JobInfo(@NonNull String tag) {
        startDelay = 0;
        extras = new Bundle();
        backoffPolicy = 1;
        priority = 2;
        this.tag = tag;
    }

    public int getPriority() {
        return priority;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public boolean isUpdateCurrent() {
        return updateCurrent;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the extras Bundle and starts from the
     * current backoff value.
     */
    public JobInfo copy() {
        try {
            return (JobInfo) super.clone();
        } catch (CloneNotSupportedException ex) {
            Log.e("JobInfo", Log.getStackTraceString(ex));
        }

        return null;
    }

    public long getBackoffMs() {
        // An initial backoff of 0 means no backoff, so 0 is returned and no state changes.
        if (initialBackoff == 0)
            return 0;

        // The first call returns the initial value. For example, 30000 gives 60000 and then 120000
        // under policy 1, while other policies keep returning 30000.
        if (currentBackoff == 0)
            currentBackoff = initialBackoff;
        // policy 1 doubles the backoff on every further call
        else if (backoffPolicy == 1)
            currentBackoff *= 2;
        return currentBackoff;
    }

    public Bundle getExtras() {
        return extras;
    }

    public JobInfo setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public JobInfo setStartDelay(long delay) {
        startDelay = delay;
        return this;
    }

    public JobInfo setBackoffCriteria(long initialBackoff, int backoffPolicy) {
        this.initialBackoff = initialBackoff;
        this.backoffPolicy = backoffPolicy;
        return this;
    }

    public JobInfo setExtras(@NonNull Bundle extras) {
        // A null bundle is ignored, which keeps the previous extras.
        if (extras != null)
            this.extras = extras;
        return this;
    }

    public JobInfo setUpdateCurrent(boolean updateCurrent) {
        this.updateCurrent = updateCurrent;
        return this;
    }

    public String getTag() {
        return tag;
    }

}
