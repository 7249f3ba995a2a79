/*
 * Preview manager that extends MManager directly with MPreviewConfig and mixes in seek,
 * stream-info and progress listening, tailoring, surface view control, and record and
 * accompaniment effect providers. Unlike the record managers, it takes no capture device, truncate
 * or record-complete capability.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MPreviewConfig;
import com.evmevik.sdk.interfaces.provider.MAccompanyEffectProvider;
import com.evmevik.sdk.interfaces.provider.MPlayingProgressListenProvider;
import com.evmevik.sdk.interfaces.provider.MRecordEffectProvider;
import com.evmevik.sdk.interfaces.provider.MSeekProvider;
import com.evmevik.sdk.interfaces.provider.MStreamInfoListenProvider;
import com.evmevik.sdk.interfaces.provider.MSurfaceViewControlProvider;
import com.evmevik.sdk.interfaces.provider.MTailorControlProvider;

public interface MPreviewManager extends
        MManager<MPreviewConfig>, MSeekProvider, MStreamInfoListenProvider,
        MPlayingProgressListenProvider, MTailorControlProvider, MSurfaceViewControlProvider, MRecordEffectProvider,
        MAccompanyEffectProvider {
}
