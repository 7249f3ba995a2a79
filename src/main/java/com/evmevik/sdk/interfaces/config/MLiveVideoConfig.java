/*
 * Video settings for live capture: a non-null resolution and context, together with an integer
 * frame rate.
 */
package com.evmevik.sdk.interfaces.config;

import android.content.Context;

import androidx.annotation.NonNull;

public interface MLiveVideoConfig extends MConfig {
    /**
     * @return 分辨率
     */
    public @NonNull
    Resolution getResolution();

    /**
     * @return 视频帧率
     */
    public int getFrameRate();

    public @NonNull
    Context getContext();

}
