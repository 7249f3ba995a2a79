/*
 * Marker interface that fixes JobDefinition's context type to JobContext.
 */
package app.jobs;

import androidx.annotation.AnyThread;

import job.JobDefinition;

@AnyThread
public interface JobFactory
	extends JobDefinition<JobContext>
{
}
