/*
 * Marker interface that declares no methods.
 */
package com.evmevik.core.engine.pipeline;

public interface PackageRequester {
}
