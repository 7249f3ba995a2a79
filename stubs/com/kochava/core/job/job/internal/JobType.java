// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.core.job.job.internal;

/**
 * How a job runs: once, or kept and run again until it completes.
 */
public enum JobType {
    OneShot,
    Persistent
}
