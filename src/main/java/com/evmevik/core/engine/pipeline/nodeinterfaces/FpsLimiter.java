package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Set max frame rate of output video pin.
 */
public interface FpsLimiter {
    /**
     * False when the limit cannot be changed in the current state.
     */
    boolean setMaxFps(int maxFps);

}
