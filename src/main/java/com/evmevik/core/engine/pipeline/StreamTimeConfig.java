/*
 * Receives a Time to use as the stream time.
 */
package com.evmevik.core.engine.pipeline;

import com.evmevik.core.engine.pipeline.util.Time;

public interface StreamTimeConfig {
    public void setStreamTime(Time time);
}
