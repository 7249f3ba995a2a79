/*
 * Persistent job that drains the payload queue. The draining is done by
 * PayloadQueueHelper.processQueue. initialize registers this job as a listener on the queue, and
 * each Add action calls refresh() so new payloads get processed. attemptCount is passed to the
 * helper on every attempt, rises by one when the helper reports it processed something, and
 * returns to 1 in onReset. The job reports complete whenever the queue is empty. It depends on the
 * smartlink deeplink key, which queues click payloads.
 */
package app.deeplink;

import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;

import java.util.Arrays;

import result.JobResult;
import result.JobResultFuture;
import result.TimedJobResult;

import job.BaseJob;
import job.JobContext;
import job.JobFactory;
import job.JobKeys;

import diagnostics.LoggerFactory;

import logging.Logger;

import app.tracking.PayloadQueueHelper;
import app.tracking.StorageQueueChange;
import app.tracking.StorageQueueListener;

@AnyThread
public final class PayloadQueueJob
		extends BaseJob<Void>
		implements StorageQueueListener {

	@NonNull
	public static final String jobName = JobKeys.PAYLOAD_QUEUE;

	public static final Logger logger = LoggerFactory.getInstance().createLogger("Tracker", jobName);

	/**
	 * Starts at 1 and is the attempt number handed to processQueue; for example, it becomes 2
	 * after the first attempt that processes an entry.
	 */
	@VisibleForTesting
	public int attemptCount = 1;

	public PayloadQueueJob() {
		super(jobName,
			Arrays.asList(JobKeys.SMARTLINK_DEEPLINK, JobKeys.PAYLOAD_QUEUE_DEPENDENCY),
			JobType.Persistent,
			TaskQueue.IO,
			logger);
	}

	@NonNull
	public static JobFactory create() { return new PayloadQueueJob(); }

	@Override
	@WorkerThread
	public void onStorageChanged(@NonNull final StorageQueueChange change,
								 @NonNull final StorageQueueChangedAction action) {
		// Only additions wake the job; removals and any other actions are ignored.
		if (action != StorageQueueChangedAction.Add) {
			return;
		}

		refresh();
	}

	@Override
	@NonNull
	@WorkerThread
	public JobResultFuture<Void> executeAttempt(@NonNull final JobContext context,
												@NonNull final JobAction action) {

		final Pair<Boolean, JobResultFuture<Void>> output = PayloadQueueHelper.processQueue(
			logger,
			attemptCount,
			context,
			context.profile.payloadQueue()
		);

		// The Boolean tells whether an entry was processed; the future is returned to the job
		// framework unchanged.
		if (output.first) {
			// Increase the attempt count on processing.
			++attemptCount;
		}

		return output.second;
	}

	@Override
	@WorkerThread
	public void onJobFinished(@NonNull final JobContext context,
							  @Nullable final Void result,
							  final boolean isSuccess,
							  final boolean isComplete) {
	}

	@Override
	@WorkerThread
	public void onReset(@NonNull final JobContext context) {
		// Default the attempt count on reset.
		attemptCount = 1;
	}

	@Override
	@NonNull
	@WorkerThread
	public JobResult initialize(@NonNull final JobContext context) {
		// Registering here ties change notifications to the job's start, so onStorageChanged fires
		// only after initialize has run.
		context.profile.payloadQueue().addListener(this);
		return TimedJobResult.untimed();
	}

	@Override
	@WorkerThread
	public boolean isJobComplete(@NonNull final JobContext context) {
		// An empty queue means there is nothing to send, so the job is complete with a length of
		// 0.
		return context.profile.payloadQueue().length() == 0;
	}
}
