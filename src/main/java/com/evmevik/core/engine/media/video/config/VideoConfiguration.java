/*
 * Describes encoder video settings as an immutable value built from a mutable Builder. The builder
 * collects size, bit rate, frame rate, key-frame interval, profile, MIME type and bitrate mode
 * through chainable setters, and build() snapshots them into final fields. isModeValid checks the
 * stored mode against the three MediaCodec bitrate-mode constants.
 */
package com.evmevik.core.engine.media.video.config;

import android.media.MediaCodecInfo;

import com.evmevik.core.base._Core_;

public final class VideoConfiguration implements _Core_ {
    /**
     * Holds a MediaCodecInfo.EncoderCapabilities bitrate-mode constant, or the builder default of
     * -1 when no mode was set.
     */
    public final int mode;
    public final int height;
    public final int width;
    public final int bitRate;
    public final int frameRate;
    public final int keyFrameInterval;
    public final int profile;

    public final String mimeType;

    /**
     * Reads every value out of the builder through its static getters, so each built instance
     * keeps the values the builder held at build time even if the builder is reused and changed.
     */
    private VideoConfiguration(Builder builder) {
        height = Builder.getHeight(builder);
        width = Builder.getWidth(builder);
        bitRate = Builder.getBitRate(builder);
        frameRate = Builder.getFrameRate(builder);
        keyFrameInterval = Builder.getKeyFrameInterval(builder);
        mimeType = Builder.getMimeType(builder);
        profile = Builder.getProfile(builder);
        mode = Builder.getMode(builder);
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getMode() {
        return mode;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public int getKeyFrameInterval() {
        return keyFrameInterval;
    }

    public int getProfile() {
        return profile;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Returns true only for CQ, VBR or CBR; a builder whose setMode was never called leaves mode
     * at -1, so the result is false.
     */
    public boolean isModeValid() {
        return (mode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ
                || mode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR
                || mode == MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
    }

    /**
     * Any value not set stays at its Java default, 0 for the ints and null for mimeType, except
     * mode, which starts at -1 so an unset mode can be told apart from a real constant.
     */
    public static class Builder implements _Core_ {

        public int height;
        public int mode = -1;
        public int width;
        public int bitRate;
        public int frameRate;
        public int keyFrameInterval;
        public String mimeType;
        public int profile;

        public static int getHeight(VideoConfiguration.Builder builder) {
            return builder.height;
        }

        public static int getBitRate(VideoConfiguration.Builder builder) {
            return builder.bitRate;
        }

        public static int getFrameRate(VideoConfiguration.Builder builder) {
            return builder.frameRate;
        }

        public static int getKeyFrameInterval(VideoConfiguration.Builder builder) {
            return builder.keyFrameInterval;
        }

        public static int getWidth(VideoConfiguration.Builder builder) {
            return builder.width;
        }

        public static String getMimeType(VideoConfiguration.Builder builder) {
            return builder.mimeType;
        }

        public static int getProfile(VideoConfiguration.Builder builder) {
            return builder.profile;
        }

        public static int getMode(VideoConfiguration.Builder builder) {
            return builder.mode;
        }

        /**
         * Each call creates a new instance, so one builder can produce several configurations that
         * differ only in the fields changed between calls.
         */
        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setKeyFrameInterval(int keyFrameInterval) {
            this.keyFrameInterval = keyFrameInterval;
            return this;
        }

        public Builder setProfile(int profile) {
            this.profile = profile;
            return this;
        }

        /**
         * Width comes first here while the built object declares height first; swapping the
         * arguments turns a 720 by 1280 frame into 1280 by 720.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

    }

}
