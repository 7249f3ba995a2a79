/*
 * Lifecycle-only manager for MMultipleTrackFileRecordAnalysisConfig; it adds nothing to MManager.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MMultipleTrackFileRecordAnalysisConfig;

public interface MMultipleTrackFileRecordAnalysisManager extends MManager<MMultipleTrackFileRecordAnalysisConfig> {
}
