package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * The interface of ear loopback.
 */
public interface EarLoopbackController {

    /**
     * Whether support ear loopback.
     */
    boolean isEarLoopbackSupported();

    /**
     * Whether ear loopback enabled.
     */
    boolean isEarLoopbackEnabled();

    /**
     * Set the volume scale of ear loopback.
     */
    boolean setEarLoopbackVolume(int scale);

}
