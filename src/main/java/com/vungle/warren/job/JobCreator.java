/*
 * Maps a job tag to a new Job instance to be run.
 */
package com.vungle.warren.job;

public interface JobCreator {

    Job create(String tag);
}
