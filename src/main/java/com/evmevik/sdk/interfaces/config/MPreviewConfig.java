/*
 * Settings for previewing a source file or its cover image on a SurfaceView. They cover the paths,
 * a time window with looping, subtitles with colours, video size and rotation, image zoom, track
 * ranges and mute state.
 */
package com.evmevik.sdk.interfaces.config;

import android.content.Context;
import android.util.Pair;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.evmevik.sdk.interfaces.utils.MNanosecond;

import java.util.List;

public interface MPreviewConfig extends MConfig {

    /**
     * @return 用于展示画尺寸的SurfaceView
     */
    @NonNull
    SurfaceView getSurfaceView();

    /**
     * Unlike the surface and the paths, the context carries no NonNull annotation.
     */
    Context getContext();

    /**
     * @return 预览图片所在的路径
     */
    @NonNull String getCoverPath();

    /**
     * @return 源文件所在的路径
     */
    @NonNull String getSourcePath();

    /**
     * Start and end of the preview window as MNanosecond values; neither has a nullness
     * annotation.
     */
    MNanosecond getStartTime();

    MNanosecond getEndTime();

    boolean isLoop();

    String getSubtitlePath();

    /**
     * 视频的宽
     */
    int getWidth();

    /**
     * 视频的高
     */
    int getHeight();

    /**
     * 视频旋转
     */
    int getRotation();

    /**
     * 字幕颜色
     */
    int[] getColors();

    /**
     * 在图片预览模式下，图片缩放的比例
     */
    float getZoomRatio();

    /**
     * @return 片段列表
     */
    List<Pair<Integer, Integer>> getTrackRanges();

    /**
     * 是否静音
     *
     * @return 静音状态
     */
    boolean isMuted();
}
