package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Represents a node which supports retrieving total duration
 * over its output pin stream.
 */
public interface OnStreamDurationCallback {

}
