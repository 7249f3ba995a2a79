package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Represents that the calculation between two pins timestamp.
 */
public interface RelativePinFetcher {
}
