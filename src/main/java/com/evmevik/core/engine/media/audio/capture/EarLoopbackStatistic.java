/*
 * Reports an ear loopback loss rate as a double.
 */
package com.evmevik.core.engine.media.audio.capture;

public interface EarLoopbackStatistic {
    double getEarLoopbackLossRate();
}
