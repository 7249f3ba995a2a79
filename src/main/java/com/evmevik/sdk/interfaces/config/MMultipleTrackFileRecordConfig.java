/*
 * Adds a second output path and the index of the track being recorded to the base record settings.
 */
package com.evmevik.sdk.interfaces.config;

import androidx.annotation.NonNull;

public interface MMultipleTrackFileRecordConfig extends MRecordConfig {

    /**
     * @return 第一个音轨的文件路径
     */
    public @NonNull
    String getOutputPath2();

    /**
     * 当前是哪一个音轨
     */
    int getTrackIndex();
}
