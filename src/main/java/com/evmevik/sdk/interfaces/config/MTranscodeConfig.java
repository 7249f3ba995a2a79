/*
 * Transcode settings: a non-null context and non-null input and output paths, an optional
 * resolution, and explicit target width and height as ints.
 */
package com.evmevik.sdk.interfaces.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MTranscodeConfig extends MConfig {
    @NonNull
    Context getContext();

    @NonNull
    String getInputPath();

    @NonNull
    String getOutputPath();

    /**
     * @return 分辨率
     */
    @Nullable
    Resolution getResolution();
    /**
     * 目标视频的宽
     */
    int getTargetWidth();

    /**
     * 目标视频的高
     */
    int getTargetHeight();

}
