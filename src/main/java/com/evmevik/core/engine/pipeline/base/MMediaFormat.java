/*
 * Describes one media format: a major type (video or audio), a sub format, an audio format object,
 * a video format object and an optional extra value. Each constructor passes any given audio or
 * video format to copyFrom along with this object's own instance, so both format fields are always
 * non-null. equals compares format details only where the sub format makes them relevant. toString
 * renders the whole description as JSON.
 */
package com.evmevik.core.engine.pipeline.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.video.MVideoFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 媒体格式
 * </p>
 */
public class MMediaFormat implements _Core_ {

    /**
     * 媒体的子格式类型
     * <p>
     * PCM_DATA: 表示该数据帧是PCM音频原始数据. <br />
     * H264: 表示该数据帧是H264编码后的视频数据 <br />
     * HEVC: 表示该数据帧是HEVC编码后的视频数据 <br />
     * BINARY_DATA: 表示该数据帧是二进制原始数据 <br />
     * TEXTURE_NORMAL: 表示该数据帧是二维纹理数据 <br />
     * TEXTURE_EXTERNAL: 表示该数据帧是外部扩展纹理 <br />
     * TEXTURE_FBO: 表示该数据帧是帧缓冲区对象包装的二维纹理 <br />
     * SURFACE_WINDOW: 表示该数据帧是Surface窗口, 即surface对象 <br />
     */
    public enum SubFormat {
        PCM_DATA(0), //pcm 音频数据
        H264(1),
        HEVC(2),
        BINARY_DATA(3),

        TEXTURE_NORMAL(4),  //纹理 普通
        TEXTURE_EXTERNAL(5),  //外部纹理

        TEXTURE_FBO(6),
        SURFACE_WINDOW(7),
        TEXTURE_NORMAL_BY_LIVE_STREAM(8),
        TEXTURE_EXTERNAL_BY_LIVE_STREAM(9)
        ;

        /**
         * Explicit number for each sub format, returned by getValue. It matches the declaration
         * order here but is stored separately from ordinal().
         */
        private final int mType;

        SubFormat(int type) {
            mType = type;
        }
        //返回类型
        public int getValue() {
            return mType;
        }

        @Override
        public String toString() {
            return name();
        }
    }

    /**
     * 媒体的主格式类型
     */
    public enum MajorFormat {
        VIDEO(0),
        AUDIO(1);

        private final int mType;

        MajorFormat(int type) {
            mType = type;
        }

        public int getValue() {
            return mType;
        }

        @Override
        public String toString() {
            return name();
        }
    }

    public final MajorFormat majorFormat;
    public final Object extra;
    public final SubFormat subFormat;
    /**
     * Both format fields are created here and are final, so they are never null. A null
     * constructor argument leaves the default instance as it was created.
     */
    public final MVideoFormat videoFormat = new MVideoFormat();
    public final MAudioFormat audioFormat = new MAudioFormat();

    /**
     * 媒体格式构造函数
     *
     * @param majorFormat 主格式类型
     * @param subFormat   子格式类型
     * @param audioFormat 音频相关格式信息
     */
    public MMediaFormat(@NonNull MajorFormat majorFormat, @NonNull SubFormat subFormat,
                        @Nullable MAudioFormat audioFormat) {
        // Takes no video argument, so videoFormat keeps its default contents and extra is null.
        this(majorFormat, subFormat, audioFormat, null);
    }

    /**
     * 媒体格式构造函数
     *
     * @param majorFormat 主格式类型
     * @param subFormat   子格式类型
     * @param audioFormat 音频相关格式信息
     * @param extra       附加信息
     */
    public MMediaFormat(@NonNull MajorFormat majorFormat, @NonNull SubFormat subFormat,
                        @Nullable MAudioFormat audioFormat, @Nullable Object extra) {
        this.majorFormat = majorFormat;
        this.subFormat = subFormat;
        if (audioFormat != null) {
            MAudioFormat.copyFrom(this.audioFormat, audioFormat);
        }
        this.extra = extra;
    }

    /**
     * 媒体格式构造函数
     *
     * @param majorFormat 主格式类型
     * @param subFormat   子格式类型
     * @param audioFormat 音频相关格式信息
     * @param videoFormat 视频相关格式信息
     * @param extra       附加信息
     */
    public MMediaFormat(@NonNull MajorFormat majorFormat, @NonNull SubFormat subFormat,
                        @Nullable MAudioFormat audioFormat, @Nullable MVideoFormat videoFormat,
                        @Nullable Object extra) {
        this.majorFormat = majorFormat;
        this.subFormat = subFormat;
        if (videoFormat != null) {
            MVideoFormat.copyFrom(this.videoFormat, videoFormat);
        }
        if (audioFormat != null) {
            MAudioFormat.copyFrom(this.audioFormat, audioFormat);
        }
        this.extra = extra;
    }

    /**
     * 使用已有的媒体格式构造一份新的媒体格式信息
     *
     * @param mediaFormat 媒体格式信息
     */
    public MMediaFormat(@NonNull MMediaFormat mediaFormat) {
        this.majorFormat = mediaFormat.getMajorFormat();
        this.subFormat = mediaFormat.getSubFormat();
        if (mediaFormat.getAudioFormat() != null) {
            MAudioFormat.copyFrom(this.audioFormat, mediaFormat.getAudioFormat());
        }
        if (mediaFormat.getVideoFormat() != null) {
            MVideoFormat.copyFrom(this.videoFormat, mediaFormat.getVideoFormat());
        }
        // extra is shared by reference between the two objects.
        this.extra = mediaFormat.extra;
    }
    //音频信息
    public MAudioFormat getAudioFormat() {
        return audioFormat;
    }
    //额外参数  (不同格式)
    public <T> T getExtra() {
        // Unchecked cast: a wrong T is not caught here and shows up as ClassCastException where
        // the caller uses the result. A null extra yields null for any T.
        return (T) extra;
    }
    //主格式类型
    public MajorFormat getMajorFormat() {
        return majorFormat;
    }
    //子格式类型
    public SubFormat getSubFormat() {
        return subFormat;
    }
    //视频信息
    public MVideoFormat getVideoFormat() {
        return videoFormat;
    }

    /**
     * 是否相同的格式数据(Major、Sub, 再以Sub为基准, 判断其他信息)
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        // Because getClass must match exactly, a subclass instance never equals a plain
        // MMediaFormat, and the reverse holds too.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MMediaFormat mediaFormat = (MMediaFormat) obj;

        // Major and sub types must match first. Texture and surface sub formats then count as
        // equal regardless of size, whereas MediaFormatMatcher.compare reports two TEXTURE_NORMAL
        // formats of different widths as MEDIA_FORMAT_RANGE_INVALIDATE.
        if(mediaFormat.getMajorFormat() != majorFormat
                || mediaFormat.getSubFormat() != subFormat )
            return false;
        // PCM formats are equal only with the same bits per sample, channel count and sample rate.
        // For example, 16-bit stereo at 44100 Hz differs from 16-bit mono at 44100 Hz.
        if(mediaFormat.getSubFormat() == SubFormat.PCM_DATA) {
            MAudioFormat audioFormat1 = mediaFormat.getAudioFormat();
            return (audioFormat1.getBitPerSample() == audioFormat.getBitPerSample()
                    && audioFormat1.getChannels() == audioFormat.getChannels()
                    && audioFormat1.getSampleRate() == audioFormat.getSampleRate());
        } else if(mediaFormat.getSubFormat() == SubFormat.HEVC
                || mediaFormat.getSubFormat() == SubFormat.H264) {
            // For H264 and HEVC only height, width and frame rate are compared.
            return (mediaFormat.getVideoFormat().getHeight() == videoFormat.getHeight()
                    && mediaFormat.getVideoFormat().getWidth() == videoFormat.getWidth()
                    && mediaFormat.getVideoFormat().getFrameRate() == videoFormat.getFrameRate());
        }

        // 其他子格式只比较主格式和子格式
        return true;
    }

    @NonNull
    @Override
    public String toString() {
        try {
            // Android's JSONObject.put with a null value removes the key, so a null extra leaves
            // no extra_format entry.
            return new JSONObject()
                    .put("major_format", majorFormat.toString())
                    .put("sub_format", subFormat.toString())
                    .put("audio_format", audioFormat)
                    .put("video_format", videoFormat)
                    .put("extra_format", extra)
                    .toString();
        } catch (JSONException e) {
            // On JSONException the stack trace is printed and an empty string is returned instead
            // of a partial description.
            e.printStackTrace();
        }
        return "";
    }
}
