/*
 * Lifecycle-only manager typed by MTranscodeConfig, adding no members of its own.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MTranscodeConfig;

public interface MTranscodeManager extends MManager<MTranscodeConfig> {
}
