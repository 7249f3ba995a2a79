/*
 * Job factory named JobKeys.TRACKER_JOB that hands BaseJobFactory three other job keys and a
 * shared static logger; create builds a fresh instance on each call.
 */
package app.tracking;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Arrays;

import ng.BaseJobFactory;
import ng.JobFactory;
import ng.JobKeys;
import og.LoggerFactory;
import pf.Logger;

@AnyThread
public final class DefaultTracker extends BaseJobFactory {

    public static final @NonNull
    String trackerName = JobKeys.TRACKER_JOB;
    public static final Logger logger = LoggerFactory.getInstance().createLogger("Tracker", trackerName);

    public DefaultTracker() {
        // Arrays.asList returns a fixed-size list, so the base class gets these three keys in this
        // order and cannot resize it.
        super(trackerName, Arrays.asList(JobKeys.REQUIRED_JOB, JobKeys.PRECEDING_JOB, JobKeys.INITIAL_JOB), logger);
    }

    /**
     * Creates a tracker job factory.
     *
     * @return the new {@link JobFactory}.
     */
    @NonNull
    public static JobFactory create() {
        return new DefaultTracker();
    }
}
