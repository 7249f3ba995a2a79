/*
 * Record manager for MMultipleTrackFileRecordConfig that mixes in accompaniment effects and
 * MStreamSwitchProvider on top of MRecordManager's capabilities.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MMultipleTrackFileRecordConfig;
import com.evmevik.sdk.interfaces.provider.MAccompanyEffectProvider;
import com.evmevik.sdk.interfaces.provider.MStreamSwitchProvider;

public interface MMultipleTrackFileRecordManager extends MRecordManager<MMultipleTrackFileRecordConfig>, MAccompanyEffectProvider, MStreamSwitchProvider {
}
