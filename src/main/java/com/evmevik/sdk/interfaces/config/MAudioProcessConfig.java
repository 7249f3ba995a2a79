/*
 * Supplies the settings for an audio processing job: the context, echo cancelling, the file path,
 * the PCM format, and an optional score calculation config with its own on/off flag.
 */
package com.evmevik.sdk.interfaces.config;

import android.content.Context;

import androidx.annotation.Nullable;

public interface MAudioProcessConfig extends MConfig {
    Context getContext();

    boolean isEchoCancelEnabled();

    String getFilePath();

    @Nullable MScoreCalculateConfig getScoreCalculateConfig();

    boolean isScoreCalculateEnabled();

    MAudioDataFormat getAudioDataFormat();
}
