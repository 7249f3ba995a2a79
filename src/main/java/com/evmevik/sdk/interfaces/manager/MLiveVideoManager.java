/*
 * Lifecycle-only manager typed by MLiveVideoConfig, with no added members.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MLiveVideoConfig;

public interface MLiveVideoManager extends MManager<MLiveVideoConfig> {
}
