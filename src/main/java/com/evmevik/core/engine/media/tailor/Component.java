package com.evmevik.core.engine.media.tailor;

import com.evmevik.core.engine.pipeline.util.Time;

/**
 * Smallest video tailor unit, can be prop, model or motion.
 */
public interface Component {
    /**
     * Return start time of this component.
     */
    Time getStartTime();

    /**
     * Whether this component is active within the time range.
     *
     * @param time       the current time point
     * @param loopFrames components limited to loops are only active when this is greater than one
     */
    boolean isActive(Time time, int loopFrames);

    /**
     * Return duration of this component.
     */
    Time getDuration();
}
