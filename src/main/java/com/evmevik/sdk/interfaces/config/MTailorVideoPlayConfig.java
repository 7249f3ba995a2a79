/*
 * Play settings that draw onto a SurfaceView at a given video width and height, and pass a
 * non-null JSON object of extra parameters.
 */
package com.evmevik.sdk.interfaces.config;

import android.view.SurfaceView;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface MTailorVideoPlayConfig extends MPlayConfig {
    /**
     * @return 用于展示画尺寸的SurfaceView
     */
    public @NonNull
    SurfaceView getSurfaceView();

    /**
     * @return 额外参数
     */
    @NonNull JSONObject getExtraParams();

    int getVideoWidth();

    int getVideoHeight();

}
