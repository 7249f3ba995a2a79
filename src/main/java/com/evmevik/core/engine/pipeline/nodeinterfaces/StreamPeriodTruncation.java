package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.util.Time;

/**
 * Set truncation period of output stream.
 */
public interface StreamPeriodTruncation {

    /**
     * Sets output stream truncation period.
     *
     * @param period the stream period in time.
     */
    void setTruncationPeriod(Time period);
}
