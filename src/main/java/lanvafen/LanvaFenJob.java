/*
 * Reads a referrer from the device context using the attribution sources and app ID from the
 * current config, and returns it as the job's result. canRun decides whether the job may run,
 * based on the attribution settings, the install payload and any referrer already stored. After a
 * successful run, onJobFinished saves the result to referrer storage and to the session, so the
 * next canRun check sees it. If the read throws, the error is logged and the job completes with
 * IdGenerator.createFailure instead.
 */
package lanvafen;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.tracker.datapoint.internal.SdkTimingAction;
import com.kochava.tracker.payload.internal.PayloadType;

import java.util.Arrays;

import config2.AttributionSettings;

import results.JobResult;
import results.JobResultFuture;
import results.JobResults;
import results.TimedJobResult;

import app.diagnostic.LoggerFactory;
import app.jobs.BaseJob;
import app.jobs.JobContext;
import app.jobs.JobFactory;
import app.jobs.JobKeys;

import logging.Logger;

import referrer.BaseGoogleHistoryPurchaseChecker;

@AnyThread
public final class LanvaFenJob extends BaseJob<Failure>
{
	@NonNull public static final String moduleName = JobKeys.jobLanvaFen;
	public static final Logger logger = LoggerFactory.getInstance().createLogger("Tracker", moduleName);

	public LanvaFenJob() {
		// The job is registered under moduleName with jobInit and jobGroupSleep as its dependency
		// keys, is persistent, and runs on the IO task queue.
		super(moduleName,
			  Arrays.asList(JobKeys.jobInit, JobKeys.jobGroupSleep),
			  JobType.Persistent, TaskQueue.IO, logger);
	}

	@NonNull
	public static JobFactory createJob() {
		return new LanvaFenJob();
	}

	@Override
	@NonNull
	@WorkerThread
	public JobResultFuture<Failure> runJob(@NonNull final JobContext jobContext, @NonNull final JobAction action) {
		final AttributionSettings settings = jobContext.settings.getConfig().getResponse().getAttributionSettings();
		final Failure payload;
		try {
			payload = BaseGoogleHistoryPurchaseChecker.readReferrer(jobContext.device.getContext(), settings.getSources(), settings.getAppId());
		} catch (final Throwable t) {
			logger.error("Unable to read the referrer: " + t.getMessage());
			return JobResults.toFuture(IdGenerator.createFailure());
		}

		return JobResults.toFuture(payload);
	}

	@Override
	@WorkerThread
	public void onJobStarted(@NonNull final JobContext jobContext) {}

	@Override
	@NonNull
	@WorkerThread
	public JobResult getDependencies(@NonNull final JobContext jobContext) {
		return TimedJobResult.create();
	}

	@Override
	@WorkerThread
	public boolean canRun(@NonNull final JobContext jobContext) {
		// While attribution is disabled, canRun allows the job to run.
		if (!jobContext.settings.getConfig().getResponse().getAttributionSettings().isEnabled()) {
			return true;
		}

		// The job may also run whenever the install payload lacks the meta_referrer key.
		if (!jobContext.session.isPayloadKeyPresent(PayloadType.Install, "meta_referrer")) {
			return true;
		}

		// Otherwise it may run when no referrer saved by onJobFinished exists yet, or when the
		// saved one reports resolved. A missing one returns true.
		@Nullable final Failure payload = jobContext.settings.getReferrerStorage().load();
		return payload == null || payload.isResolved();
	}

	@Override
	@WorkerThread
	public void onJobFinished(@NonNull final JobContext jobContext,
							  @Nullable final Failure response,
							  final boolean isSuccessful,
							  final boolean isCancelled) {
		// Only a successful, non-null response is stored; isCancelled is not checked here.
		if (isSuccessful && response != null) {
			jobContext.settings.getReferrerStorage().save(response);
			jobContext.session.getSession().save(response);
			// The completion timing is recorded only after both saves have run.
			jobContext.session.recordTiming(SdkTimingAction.LanvaFenCompleted);
		}
	}
}
