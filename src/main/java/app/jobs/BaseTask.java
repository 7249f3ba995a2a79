/*
 * Abstract task base that binds AbstractTask to JobContext and adds TaskFactory; the constructor
 * only forwards the name and logger.
 */
package app.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import logging.Logger;
import task.AbstractTask;

@AnyThread
public abstract class BaseTask
	extends AbstractTask<JobContext>
	implements TaskFactory
{
	public BaseTask(@NonNull final String name, @NonNull final Logger logger)
	{
		super(name, logger);
	}
}
