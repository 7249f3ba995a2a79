/*
 * Inputs for analysing one track of a multi-track recording: the audio and video paths, the track
 * index and count, an output path, a time window, and a delay listener.
 */
package com.evmevik.sdk.interfaces.config;

import com.evmevik.sdk.interfaces.listener.MCalculateRecordDelayListener;
import com.evmevik.sdk.interfaces.utils.MNanosecond;

/**
 * 多轨道录制分析参数
 */
public interface MMultipleTrackFileRecordAnalysisConfig extends MConfig {

    String getAudioPath();

    String getVideoPath();

    int getTrackIndex();

    String getOutputPath();

    int getTrackCount();

    MNanosecond getStartTime();

    MNanosecond getEndTime();

    MCalculateRecordDelayListener getDelayListener();

}
