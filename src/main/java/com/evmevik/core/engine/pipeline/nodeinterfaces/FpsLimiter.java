package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Set max frame rate of output video pin.
 */
public interface FpsLimiter {

}
