package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents that the node calculates delay period from the input pin(audio)
 * to output pin.</strong>Cooperate with {@link MinCachePeriodSetter}.</p>
 *
 * @see MinCachePeriodSetter
 */
public interface DelayPeriodCalculator {
}
