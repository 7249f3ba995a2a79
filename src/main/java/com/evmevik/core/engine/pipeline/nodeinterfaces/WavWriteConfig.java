package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * Set the target path of wav audio file.
 */
public interface WavWriteConfig {
}
