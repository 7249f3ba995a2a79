/*
 * Video counterpart of the audio process manager: the MManager lifecycle, a blur controller
 * getter, and a method that takes one MVideoFrame and returns an MError.
 */
package com.evmevik.sdk.interfaces.manager;

import com.evmevik.sdk.errors.MError;
import com.evmevik.sdk.interfaces.config.MVideoFrame;
import com.evmevik.sdk.interfaces.config.MVideoProcessConfig;
import com.evmevik.sdk.interfaces.provider.MVideoEffectControllerProvider;

public interface MVideoProcessManager extends MManager<MVideoProcessConfig>, MVideoEffectControllerProvider {

    MError processVideoFrame(MVideoFrame mVideoFrame);

}
