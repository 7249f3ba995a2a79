/*
 * Record manager for MSoloRecordConfig that adds both accompaniment and origin effects; it is the
 * only MRecordManager subtype here with MOriginEffectProvider.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MSoloRecordConfig;
import com.evmevik.sdk.interfaces.provider.MAccompanyEffectProvider;
import com.evmevik.sdk.interfaces.provider.MOriginEffectProvider;

public interface MSoloRecordManager extends MRecordManager<MSoloRecordConfig>, MAccompanyEffectProvider, MOriginEffectProvider {
}
