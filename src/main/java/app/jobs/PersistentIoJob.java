/*
 * Abstract job type fixed as persistent and queued on the IO task queue, whose lifecycle hooks are
 * all final and do no work. runJob returns the future from JobResultFutures.create(),
 * getDependencies returns JobResults.create(), canRun always returns true, and the start and
 * finish hooks have empty bodies. Subclasses supply only a name, a uid list and a logger, and
 * cannot override any of these hooks.
 */
package app.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import java.util.List;

import job.JobResult;
import job.JobResultFuture;
import job.JobResultFutures;
import job.JobResults;
import logging.Logger;

@AnyThread
public abstract class PersistentIoJob
	extends BaseJob<Void>
{
	public PersistentIoJob(@NonNull final String name,
		@NonNull final List<String> uids,
		@NonNull final Logger logger)
	{
		// The post-data type is Void, so the output passed to onJobFinished can only be null.
		super(name, uids, JobType.Persistent, TaskQueue.IO, logger);
	}

	@NonNull
	@WorkerThread
	@Override
	public final JobResultFuture<Void> runJob(@NonNull final JobContext jobContext,
		@NonNull final JobAction jobAction)
	{
		return JobResultFutures.create();
	}

	@WorkerThread
	@Override
	public final void onJobFinished(@NonNull final JobContext jobContext,
		@Nullable final Void output,
		final boolean isCancelled,
		final boolean internallyAborted)
	{
	}

	@WorkerThread
	@Override
	public final void onJobStarted(@NonNull final JobContext jobContext)
	{
	}

	@NonNull
	@WorkerThread
	@Override
	public final JobResult getDependencies(@NonNull final JobContext jobContext)
	{
		return JobResults.create();
	}

	@WorkerThread
	@Override
	public final boolean canRun(@NonNull final JobContext jobContext)
	{
		return true;
	}
}
