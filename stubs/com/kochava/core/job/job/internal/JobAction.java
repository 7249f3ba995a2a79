// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.core.job.job.internal;

/**
 * Why a job is being run.
 */
public enum JobAction {
    ResumeAsyncTimeOut
}
