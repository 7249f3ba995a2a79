/*
 * Lifecycle-only manager that reuses MPreviewConfig, the same config type MPreviewManager takes.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MPreviewConfig;

public interface MCustomMVPreviewManager extends MManager<MPreviewConfig> {
}
