package app.jobs;

import androidx.annotation.AnyThread;

import task.TaskDefinition;

/**
 * Task definitions in this package always run against a JobContext.
 */
@AnyThread
public interface TaskFactory
	extends TaskDefinition<JobContext>
{
}
