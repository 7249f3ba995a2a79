package com.evmevik.sdk.interfaces.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 单人唱录制
 */
public interface MSoloRecordConfig extends MRecordConfig {
    /**
     * 获取音轨名称
     *
     * @return 音轨名称
     */
    public @NonNull
    String getTrackName();

    /**
     * 获取录制时的背景音乐路径
     *
     * @return 背景音乐路径
     */
    public @Nullable
    String getBackgroundPath();

}
