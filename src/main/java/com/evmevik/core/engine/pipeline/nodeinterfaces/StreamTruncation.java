package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Switches truncation on or off; the period is set through StreamPeriodTruncation.
 */
public interface StreamTruncation {

    /**
     * Enable or Disable the stream truncation.
     *
     * @param enabled Enable stream truncation for a true value.
     */
    void setTruncationEnabled(boolean enabled);
}
