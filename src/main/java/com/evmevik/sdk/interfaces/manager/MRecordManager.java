/*
 * Shared base for the solo, cooperation and multiple-track file record managers. It bounds the
 * config type to MRecordConfig and gathers twelve provider interfaces: seek, audio capture, camera
 * video, stream info, progress, stream truncation, record completion, MMidiDateListenProvider,
 * audio device reset, ear loopback effects, recording video effects and scoring.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MRecordConfig;
import com.evmevik.sdk.interfaces.provider.MAudioCaptureDeviceControlProvider;
import com.evmevik.sdk.interfaces.provider.MCameraVideoControlProvider;
import com.evmevik.sdk.interfaces.provider.MEarLoopbackEffectControlProvider;
import com.evmevik.sdk.interfaces.provider.MMidiDateListenProvider;
import com.evmevik.sdk.interfaces.provider.MPlayingProgressListenProvider;
import com.evmevik.sdk.interfaces.provider.MRecordCompleteListenProvider;
import com.evmevik.sdk.interfaces.provider.MRecordStreamTruncateControlProvider;
import com.evmevik.sdk.interfaces.provider.MRecordingVideoEffectControlProvider;
import com.evmevik.sdk.interfaces.provider.MResetAudioDeviceProvider;
import com.evmevik.sdk.interfaces.provider.MScoreCalculatorProvider;
import com.evmevik.sdk.interfaces.provider.MSeekProvider;
import com.evmevik.sdk.interfaces.provider.MStreamInfoListenProvider;

/**
 * MCameraVideoControlProvider extends MSurfaceViewControlProvider, so every record manager is also
 * a surface view control provider. Each subtype shown adds only effect or stream switch providers
 * on top of this set.
 */
public interface MRecordManager<T extends MRecordConfig> extends MManager<T>, MSeekProvider,
        MAudioCaptureDeviceControlProvider,
        MCameraVideoControlProvider,
        MStreamInfoListenProvider,
        MPlayingProgressListenProvider,
        MRecordStreamTruncateControlProvider,
        MRecordCompleteListenProvider,
        MMidiDateListenProvider,
        MResetAudioDeviceProvider,
        MEarLoopbackEffectControlProvider, MRecordingVideoEffectControlProvider, MScoreCalculatorProvider {
}
