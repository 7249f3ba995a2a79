/*
 * Lifecycle-only manager typed by MCombineConfig; it adds no members to MManager.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MCombineConfig;

public interface MCombineManager extends MManager<MCombineConfig> {
}
