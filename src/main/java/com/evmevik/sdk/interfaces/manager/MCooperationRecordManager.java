/*
 * Record manager bound to MCooperationRecordConfig that adds MAccompanyEffectProvider to the
 * capabilities MRecordManager already mixes in.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MCooperationRecordConfig;
import com.evmevik.sdk.interfaces.provider.MAccompanyEffectProvider;

public interface MCooperationRecordManager extends MRecordManager<MCooperationRecordConfig> , MAccompanyEffectProvider{
}
