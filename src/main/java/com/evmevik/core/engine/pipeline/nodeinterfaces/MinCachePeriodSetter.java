package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents that a node sets the audio encoder min cache period
 * calculated by {@link DelayPeriodCalculator}.</strong></p>
 *
 * @see DelayPeriodCalculator
 */
public interface MinCachePeriodSetter {


}
