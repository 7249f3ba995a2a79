/*
 * Inputs for working out recording delay: audio and video paths, a reference time, and a start and
 * end window, with results reported through the delay listener.
 */
package com.evmevik.sdk.interfaces.config;

import com.evmevik.sdk.interfaces.listener.MCalculateRecordDelayListener;
import com.evmevik.sdk.interfaces.utils.MNanosecond;

public interface MRecordAnalysisConfig extends MConfig {

    String getAudioPath();

    String getVideoPath();

    MNanosecond getReferenceTime();

    MNanosecond getStartTime();

    MNanosecond getEndTime();

    MCalculateRecordDelayListener getDelayListener();
}
