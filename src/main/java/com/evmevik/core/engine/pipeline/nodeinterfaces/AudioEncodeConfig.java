/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.evmevik.core.engine.pipeline.nodeinterfaces;

public interface AudioEncodeConfig {
}
