/*
 * Lifecycle-only manager typed by MRecordAnalysisConfig, adding nothing to MManager.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MRecordAnalysisConfig;

public interface MRecordAnalysisManager extends MManager<MRecordAnalysisConfig> {
}
