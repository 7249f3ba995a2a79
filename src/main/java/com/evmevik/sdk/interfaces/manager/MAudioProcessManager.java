/*
 * Declares the audio processing manager: the MManager lifecycle typed by MAudioProcessConfig,
 * seven provider mix-ins including the reverb config getter, and one added method that takes a
 * ByteBuffer of audio data and reports its outcome as an MError.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.config.MAudioProcessConfig;
import com.evmevik.sdk.interfaces.provider.MAdaptAgoraEarLoopbackControlProvider;
import com.evmevik.sdk.interfaces.provider.MAdaptAgoraEarLoopbackEffectControlProvider;
import com.evmevik.sdk.interfaces.provider.MAudioEffectControllerProvider;
import com.evmevik.sdk.interfaces.provider.MMidiDateListenProvider;
import com.evmevik.sdk.interfaces.provider.MRecordCompleteListenProvider;
import com.evmevik.sdk.interfaces.provider.MScoreCalculatorProvider;

import java.nio.ByteBuffer;

public interface MAudioProcessManager extends MManager<MAudioProcessConfig> , MMidiDateListenProvider, MAudioEffectControllerProvider, MRecordCompleteListenProvider, MScoreCalculatorProvider, MAdaptAgoraEarLoopbackControlProvider, MAdaptAgoraEarLoopbackEffectControlProvider {

    /**
     * The result is an MError, unlike the inherited lifecycle methods, which report only a
     * boolean.
     */
    MError processAudio(ByteBuffer data);

}
