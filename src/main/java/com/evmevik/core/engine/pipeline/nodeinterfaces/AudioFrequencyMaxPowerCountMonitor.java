/*
 * Declares one getter that returns an int array of counts.
 */
package com.evmevik.core.engine.pipeline.nodeinterfaces;

public interface AudioFrequencyMaxPowerCountMonitor {
    int[] getMaxPowerCounts();
}
