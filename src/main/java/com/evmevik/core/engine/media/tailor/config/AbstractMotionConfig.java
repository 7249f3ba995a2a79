/*
 * Base for motion configs: it holds the timing window, the interpolator name and the loop-only
 * flag, and subclasses add their from and to values.
 */
package com.evmevik.core.engine.media.tailor.config;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.util.Time;

public abstract class AbstractMotionConfig implements ConfigObject, _Core_
{
    public final Time startTime;
    /**
     * Each subclass fromJson fills this from the JSON "duration" key, read as integer
     * microseconds.
     */
    public final Time endTime;
    public final String interpolator;
    /**
     * Read from the "only_in_loop" key, and false when that key is missing.
     */
    public final boolean onlyInLoop;

    public AbstractMotionConfig(Time startTime, Time endTime, String interpolator, boolean onlyInLoop)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.interpolator = interpolator;
        this.onlyInLoop = onlyInLoop;
    }

    public Time getEndTime()
    {
        return endTime;
    }

    public String getInterpolator()
    {
        return interpolator;
    }

    public Time getStartTime()
    {
        return startTime;
    }

    public boolean isOnlyInLoop()
    {
        return onlyInLoop;
    }
}
