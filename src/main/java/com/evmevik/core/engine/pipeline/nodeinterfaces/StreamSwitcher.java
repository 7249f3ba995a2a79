package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Represents a node which supports switching a media stream to another.
 */
public interface StreamSwitcher {

    /**
     * Do actual stream switch.
     *
     * @param streamIndex the stream index of media resource .
     * @return true when switch succeed.
     */
    boolean switchStream(int streamIndex);
}
