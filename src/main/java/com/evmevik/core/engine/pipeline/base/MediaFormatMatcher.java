/*
 * Checks whether a source media format matches a target format and reports the first difference
 * found as a CompareResult. compare tests the major type, then the sub type, then the details that
 * matter for that sub type. compareAny runs compare against a list of candidates and stops at the
 * first match.
 */
package com.evmevik.core.engine.pipeline.base;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.video.MVideoFormat;

import java.util.Vector;

/**
 * <p>
 * 媒体的格式匹配器
 * </p>
 */
public class MediaFormatMatcher implements _Core_ {

    //匹配结果枚举
    public enum CompareResult {
        MEDIA_FORMAT_MATCHED, // 匹配成功
        MEDIA_FORMAT_CHANNEL_NOT_MATCHED, // 格式匹配失败, 通道不同
        MEDIA_FORMAT_BIT_WIDTH_NOT_MATCHED, // 格式匹配失败, 采样位宽不同
        MEDIA_FORMAT_SAMPLE_RATE_NOT_MATCHED, // 格式匹配失败, 采样率不同
        /**
         * Returned by compare when texture or surface widths or heights differ.
         */
        MEDIA_FORMAT_RANGE_INVALIDATE, // 范围数据非法
        MEDIA_FORMAT_MAJOR_TYPE_NOT_MATCHED, // 主格式非法. MAJOR_TYPE 不同
        MEDIA_FORMAT_SUB_TYPE_NOT_MATCHED, // 子格式非法. SUB_TYPE 不同
        MEDIA_FORMAT_FORMAT_TYPE_NOT_SPECIFIC, // format 格式类型不具体
        /**
         * Returned only by compareAny, and only for a null or empty candidate list.
         */
        MEDIA_FORMAT_MATCHED_FAILED, // 格式不匹配
    }

    /**
     * 判断两个媒体数据格式是否匹配
     *
     * @param srcFormat:  来源格式
     * @param destFormat: 目标格式
     * @return 匹配结果, MEDIA_FORMAT_MATCHED 为匹配成功
     */
    public static CompareResult compare(MMediaFormat srcFormat, MMediaFormat destFormat) {
        if (srcFormat.getMajorFormat() != destFormat.getMajorFormat()) {
            return CompareResult.MEDIA_FORMAT_MAJOR_TYPE_NOT_MATCHED;
        }
        if (srcFormat.getSubFormat() != destFormat.getSubFormat()) {
            return CompareResult.MEDIA_FORMAT_SUB_TYPE_NOT_MATCHED;
        }
        // PCM checks run in a fixed order and return at the first mismatch: channels, then bits
        // per sample, then sample rate. For example, 2-channel 16-bit against 1-channel 8-bit
        // gives CHANNEL_NOT_MATCHED.
        if (srcFormat.getSubFormat() == MMediaFormat.SubFormat.PCM_DATA) {
            MAudioFormat audioFormat = srcFormat.getAudioFormat();
            MAudioFormat audioFormatTarget = destFormat.getAudioFormat();
            if (audioFormat == null || audioFormatTarget == null) {
                return CompareResult.MEDIA_FORMAT_FORMAT_TYPE_NOT_SPECIFIC;
            }
            if (audioFormat.getChannels() != audioFormatTarget.getChannels()) {
                return CompareResult.MEDIA_FORMAT_CHANNEL_NOT_MATCHED;
            }
            if (audioFormat.getBitPerSample() != audioFormatTarget.getBitPerSample()) {
                return CompareResult.MEDIA_FORMAT_BIT_WIDTH_NOT_MATCHED;
            }
            if (audioFormat.getSampleRate() != audioFormatTarget.getSampleRate()) {
                return CompareResult.MEDIA_FORMAT_SAMPLE_RATE_NOT_MATCHED;
            }
        } else if (srcFormat.getSubFormat() == MMediaFormat.SubFormat.TEXTURE_EXTERNAL ||
                srcFormat.getSubFormat() == MMediaFormat.SubFormat.TEXTURE_FBO ||
                srcFormat.getSubFormat() == MMediaFormat.SubFormat.TEXTURE_NORMAL ||
                srcFormat.getSubFormat() == MMediaFormat.SubFormat.SURFACE_WINDOW) {
            // For texture and surface formats only width and height are compared; frame rate is
            // not.
            MVideoFormat videoFormat = srcFormat.getVideoFormat();
            MVideoFormat videoFormatTarget = destFormat.getVideoFormat();
            if (videoFormat == null || videoFormatTarget == null) {
                return CompareResult.MEDIA_FORMAT_FORMAT_TYPE_NOT_SPECIFIC;
            }
            if (videoFormat.getWidth() != videoFormatTarget.getWidth()
                    || videoFormat.getHeight() != videoFormatTarget.getHeight()) {
                return CompareResult.MEDIA_FORMAT_RANGE_INVALIDATE;
            }
        }
        // H264, HEVC, BINARY_DATA and both live-stream texture sub formats reach here with no
        // detail check, so equal major and sub types are enough for them.
        return CompareResult.MEDIA_FORMAT_MATCHED;
    }

    /**
     * 判断当前格式是不是其中的某一个格式
     */
    public static CompareResult compareAny(MMediaFormat srcFormat, Vector<MMediaFormat> targetFormats) {
        CompareResult compareResult = CompareResult.MEDIA_FORMAT_MATCHED_FAILED;
        if (targetFormats == null) {
            return compareResult;
        }
        for (MMediaFormat mediaFormat : targetFormats) {
            compareResult = compare(srcFormat, mediaFormat);
            if (compareResult == CompareResult.MEDIA_FORMAT_MATCHED) {
                break;
            }
        }
        // Without a match this is the result of the last candidate compared, not the closest one.
        // For example, a PCM source checked against a VIDEO format and then a PCM format differing
        // only in channels gives CHANNEL_NOT_MATCHED.
        return compareResult;
    }

}
