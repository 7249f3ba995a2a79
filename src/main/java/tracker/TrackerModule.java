package tracker;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import app.diagnostic.LoggerFactory;
import app.jobs.JobFactory;
import app.jobs.JobKeys;
import app.jobs.PersistentIoJob;

import logging.Logger;

import java.util.Arrays;

@AnyThread
public final class TrackerModule
	extends PersistentIoJob
{
	@NonNull
	public static final String moduleName = JobKeys.jobGroupAsyncDatapointsGathered;
	public static final Logger logger = LoggerFactory.getInstance().createLogger("Tracker", moduleName);

	public TrackerModule() {
		// The keys of the datapoint-gathering jobs, including jobLanvaFen from this package,
		// are passed to the parent job with the shared logger. The list is fixed at construction.
		super(moduleName, Arrays.asList(JobKeys.jobAmazonAdvertisingId,
										JobKeys.jobGoogleAdvertisingId,
										JobKeys.jobSamsungCloudAdvertisingId,
										JobKeys.jobGoogleAppSetId,
										JobKeys.jobGoogleReferrer,
										JobKeys.jobHuaweiAdvertisingId,
										JobKeys.jobHuaweiReferrer,
										JobKeys.jobSamsungReferrer,
										JobKeys.jobMetaAttributionId,
										JobKeys.jobLanvaFen
		), logger);
	}

	@NonNull
	public static JobFactory createModule() {
		return new TrackerModule();
	}
}
