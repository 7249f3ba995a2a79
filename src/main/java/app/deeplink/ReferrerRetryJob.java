/*
 * Task that delays until payload sending has settled. It proceeds at once if the job state is
 * finished. Otherwise it holds while the payload queue has entries. Once the queue is empty, it
 * waits until the init response's retry window has passed since the queue's last update.
 */
package app.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import util.TimeUtils;

import task.NoActionRule;
import task.TaskDelay;
import task.TaskResult;
import task.TaskRule;

import job.BaseTask;
import job.JobContext;
import job.JobKeys;
import job.TaskFactory;

import diagnostics.LoggerFactory;

import logging.Logger;

@AnyThread
public final class ReferrerRetryJob
		extends BaseTask {
	@NonNull
	public static final String jobName = JobKeys.REFERRER_RETRY;

	public static final Logger logger = LoggerFactory.getInstance().createLogger("Tracker", jobName);

	public ReferrerRetryJob() {
		super(jobName, logger);
	}

	@NonNull
	public static TaskFactory create() { return new ReferrerRetryJob(); }

	@Override
	public TaskRule createNoAction(@NonNull final JobContext context) {
		return NoActionRule.create();
	}

	@Override
	@NonNull
	public TaskDelay calculateDelay(@NonNull final JobContext context) {
		if (context.state.isFinished()) {
			return TaskResult.proceed();
		}

		// Hold while the queue still has entries.
		if (context.profile.payloadQueue().length() > 0) {
			return TaskResult.hold();
		}

		// Obey the retry time.
		final long atTimeMillis = context.profile.payloadQueue().getLastUpdateTimeMillis()
			+ context.profile.init().getResponse().networking().getRetryWindowMillis();
		// The comparison is strict, so at exactly atTimeMillis the delay below is 0.
		if (TimeUtils.currentTimeMillis() > atTimeMillis) {
			return TaskResult.proceed();
		}

		final long delayMillis = atTimeMillis - TimeUtils.currentTimeMillis();
		return TaskResult.delay(delayMillis);
	}
}
