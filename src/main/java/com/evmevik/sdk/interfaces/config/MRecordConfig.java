/*
 * Base settings shared by the recording configs: video resolution, frame rate and bit rate, and
 * audio channels and sample rate. They also give the preview SurfaceView, the output location and
 * file name, the preview toggle, the orientation, and an optional score calculation config.
 */
package com.evmevik.sdk.interfaces.config;

import android.content.Context;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MRecordConfig extends MConfig {
    /**
     * @return 分辨率
     */
    public @NonNull
    Resolution getResolution();

    /**
     * @return 视频帧率
     */
    public int getFrameRate();

    /**
     * @return 视频比特率
     */
    public int getBitRate();

    /**
     * Channel count and sample rate are plain ints; this interface sets no unit or range for them.
     */
    public int getAudioChannels();

    public int getAudioSampleRate();

    public @NonNull
    Context getContext();

    public @NonNull
    SurfaceView getSurfaceView();

    public @NonNull
    String getOutputPath();

    public @NonNull String getFileName();

    /**
     * 控制是否打开预览界面
     */
    public boolean isPreviewEnabled();

    /**
     * 界面的旋转度
     */
    public int getOrientation();

    public @Nullable
    MScoreCalculateConfig getScoreCalculateConfig();

}
