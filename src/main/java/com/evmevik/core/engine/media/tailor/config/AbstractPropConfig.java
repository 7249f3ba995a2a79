/*
 * Base for prop configs: it holds a start and end time, with a default window for props parsed
 * without times.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.util.Time;

public abstract class AbstractPropConfig implements ConfigObject, _Core_
{
	public final Time startTime;
	public final Time endTime;

	public AbstractPropConfig(String type)
	{
		// Default window: the start is 0 ns and the end is -1 ns.
		this(type, Time.fromNanos(0), Time.fromNanos(-1L));
	}

	public AbstractPropConfig(String type, Time startTime, Time endTime)
	{
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public Time getEndTime()
	{
		return endTime;
	}

	public Time getStartTime()
	{
		return startTime;
	}
}
