package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Represents zeroing of packets within stream range.
 */
public interface StreamRangePacketZeroing {
}
