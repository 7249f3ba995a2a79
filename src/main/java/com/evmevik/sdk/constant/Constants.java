/*
 * Holds the SDK's shared default audio format, built with float PCM samples.
 */
package com.evmevik.sdk.constant;

import com.evmevik.core.engine.media.audio.MAudioFormat;

public class Constants {

    public static final MAudioFormat defaultAudioFormat = new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_FLOAT);
}
