/*
 * Abstract job base that fixes the job context type to JobContext and adds the JobFactory
 * interface, while leaving the post-data type generic; both constructors only forward their
 * arguments to AbstractJob.
 */
package app.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import java.util.List;

import job.AbstractJob;
import logging.Logger;

@AnyThread
public abstract class BaseJob<JobHostPostDataType>
	extends AbstractJob<JobContext, JobHostPostDataType>
	implements JobFactory
{
	public BaseJob(@NonNull final String baseNameEntry,
		@NonNull final String lnameEntry,
		@NonNull final List<String> uids,
		@NonNull final JobType type,
		@NonNull final TaskQueue taskQueue,
		@NonNull final Logger logger)
	{
		super(baseNameEntry, lnameEntry, uids, type, taskQueue, logger);
	}

	public BaseJob(@NonNull final String baseNameEntry,
		@NonNull final List<String> uids,
		@NonNull final JobType type,
		@NonNull final TaskQueue taskQueue,
		@NonNull final Logger logger)
	{
		// The shorter form passes an empty string as the second name argument, so jobs built this
		// way get "" rather than null there.
		super(baseNameEntry, "", uids, type, taskQueue, logger);
	}
}
