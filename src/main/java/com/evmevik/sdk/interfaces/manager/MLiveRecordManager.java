/*
 * Live recording manager that extends MManager directly rather than MRecordManager. It therefore
 * lacks the camera video, recording video effect and score calculator capabilities that
 * MRecordManager carries. In their place it mixes in the live effect providers, whose
 * accompaniment and origin forms extend the plain MAccompanyEffectProvider and
 * MOriginEffectProvider.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.interfaces.config.MLiveRecordConfig;
import com.evmevik.sdk.interfaces.provider.MAudioCaptureDeviceControlProvider;
import com.evmevik.sdk.interfaces.provider.MEarLoopbackEffectControlProvider;
import com.evmevik.sdk.interfaces.provider.MLiveAccompanyEffectProvider;
import com.evmevik.sdk.interfaces.provider.MLiveOriginEffectProvider;
import com.evmevik.sdk.interfaces.provider.MLiveRecordEffectProvider;
import com.evmevik.sdk.interfaces.provider.MMidiDateListenProvider;
import com.evmevik.sdk.interfaces.provider.MPlayingProgressListenProvider;
import com.evmevik.sdk.interfaces.provider.MRecordCompleteListenProvider;
import com.evmevik.sdk.interfaces.provider.MRecordStreamTruncateControlProvider;
import com.evmevik.sdk.interfaces.provider.MResetAudioDeviceProvider;
import com.evmevik.sdk.interfaces.provider.MSeekProvider;
import com.evmevik.sdk.interfaces.provider.MStreamInfoListenProvider;

/**
 * Nine of these providers are shared with MRecordManager. MLiveRecordEffectProvider is the only
 * live effect provider here that extends no plain effect interface.
 */
public interface MLiveRecordManager extends
        MManager<MLiveRecordConfig>, MAudioCaptureDeviceControlProvider, MRecordStreamTruncateControlProvider,
        MResetAudioDeviceProvider, MStreamInfoListenProvider,
        MPlayingProgressListenProvider, MMidiDateListenProvider,
        MSeekProvider, MEarLoopbackEffectControlProvider, MLiveRecordEffectProvider, MLiveAccompanyEffectProvider, MLiveOriginEffectProvider,
        MRecordCompleteListenProvider {

}
