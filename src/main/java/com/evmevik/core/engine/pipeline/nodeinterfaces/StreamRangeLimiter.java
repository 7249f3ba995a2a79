package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.util.Time;

/**
 * Limit stream range.
 */
public interface StreamRangeLimiter {

    /**
     * Set stream range.
     *
     * @param begin stream in point.
     * @param end   stream out point.
     */
    void setStreamRange(Time begin, Time end);
}
