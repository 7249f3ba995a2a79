/*
 * Scores singing against a note list by driving a native scorer through an opaque handle. prepare
 * must run first: it creates the handle from Config, hands over the Midi list, allocates a direct
 * buffer of the size the native side requests, and records the full score. Each feed or seek
 * passes audio or a time to the native side, then calls readScores, which copies any new per-byte
 * scores and reports them to the listener. release frees the handle and drops the listener. Before
 * prepare, the setters pass a handle of 0, and readScores fails because scoreBuffer is still null.
 */
package com.evmevik.core.engine.media.audio.assess;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 音率分计算器
 * <p>
 * 计分分为初始化阶段 {@link #prepare(List, Config)} 与 计分与回调阶段 {@link #feed(ByteBuffer, ByteBuffer, int, Time)}。
 */
public class PitchScoreCalculator implements _Core_ {

    static {
        // Loads the native library when the class initializes; if it is missing, the first use of
        // the class throws UnsatisfiedLinkError.
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * A value of 0 means no native scorer exists; prepare and release use it as the live/not-live
     * flag.
     */
    public long nativeHandle = 0;
    public ByteBuffer scoreBuffer;
    public ScoreListener scoreListener;
    public int fullScore;

    public void setScoreFactor(float factor) {
        native_setScoreFactor(nativeHandle, factor);
    }

    public void setPitchOffset(int offset) {
        native_setPitchOffset(nativeHandle, offset);
    }

    /**
     * 忽略静音概率
     *
     * @param ignore true - 忽略静音概率
     */
    public void ignoreVoiceProbability(boolean ignore) {
        native_ignoreVoiceProbability(nativeHandle, ignore);
    }

    public void setScoreListener(ScoreListener scoreListener) {
        this.scoreListener = scoreListener;
    }

    /**
     * 计评分
     *
     * @return 是否成功
     */
    public boolean feed(ByteBuffer src, ByteBuffer rivalSrc, int bytes, Time timestamp) {
        // The long second count from Time is narrowed to int before it reaches the native side.
        long seconds = timestamp.toSeconds();
        int code = this.native_feed(nativeHandle, src, rivalSrc, bytes, (int) seconds);
        // A negative native code fails immediately, without reading or reporting scores.
        if (code < 0) {
            return false;
        }

        return readScores(false);
    }

    /**
     * 预准备计评分所需参数
     *
     * @param pitches 总谱
     * @param config  配置
     * @return 是否成功
     */
    public boolean prepare(List<Midi> pitches, Config config) {
        // Once a handle exists, a second call returns true without applying the new notes or
        // config.
        if (nativeHandle != 0) {
            return true;
        }
        nativeHandle = native_create(Config.getMinPitch(config), Config.getMaxPitch(config), Config.getStartTolerance(config), Config.getEndTolerance(config));
        if (nativeHandle == 0) {
            return false;
        }

        int memorySize = native_prepare(nativeHandle, pitches);
        // If the native side reports no memory, the just-created handle is freed and reset to 0,
        // so a later prepare starts over.
        if (memorySize <= 0) {
            native_release(nativeHandle);
            nativeHandle = 0;
            return false;
        }
        // A direct buffer in native byte order lets the native code write scores straight into it;
        // its capacity is the size the native side reported.
        scoreBuffer = ByteBuffer.allocateDirect(memorySize).order(ByteOrder.nativeOrder());
        fullScore = native_getFullScore(nativeHandle);
        return true;
    }

    /**
     * 释放预准备占用系统资源
     */
    public void release() {
        if (nativeHandle == 0) {
            return;
        }
        // The finally block zeroes the handle even if the native release throws; scoreBuffer is
        // kept.
        try {
            scoreListener = null;
            native_release(this.nativeHandle);
        } finally {
            nativeHandle = 0;
        }
    }

    /**
     * 跳转到指定的时间点
     *
     * @param time 需跳转到的时间点
     */
    public boolean seek(Time time) {
        // Works like feed, except scores are reported with fromSeek set to true.
        int code = native_seek(nativeHandle, (int) time.toSeconds());
        if (code >= 0) {
            return readScores(true);
        }
        return false;
    }

    /**
     * 读取音率分结果
     *
     * @return 是否读取成功
     */
    public final boolean readScores(boolean fromSeek) {
        // The buffer position carries the score count from the previous read. If the native side
        // returns that same count, nothing is new and the listener is not called. Otherwise all
        // scores are re-read from index 0, leaving the position at the new count. For example, a
        // read of 5 followed by one of 7 reports all 7 scores.
        int size = scoreBuffer.position();
        int scoreSize = native_readScores(nativeHandle, scoreBuffer, size, scoreBuffer.capacity());
        if (scoreSize < 0) {
            return false;
        }
        if (size == scoreSize) {
            return true;
        }

        ((Buffer) scoreBuffer).position(0);
        final List<Integer> scores = new ArrayList<>();
        for (int i = 0; i < scoreSize; i++) {
            // get returns a signed byte, so each score lands in the int range -128..127.
            scores.add((int) scoreBuffer.get());
        }
        if (scoreListener != null) {
            scoreListener.onScoresReady(scores, fullScore, fromSeek);
        }
        return true;
    }

    private native long native_create(short low, short high, float startTolerance, float endTolerance);

    private native int native_prepare(long handle, List<Midi> pitches);

    private native int native_getFullScore(long handle);

    private native void native_release(long handle);

    private native void native_setScoreFactor(long handle, float factor);

    private native void native_ignoreVoiceProbability(long handle, boolean ignore);

    /** @return 是否成功 */
    private native int native_feed(long handle, ByteBuffer src, ByteBuffer rival, int bytes, int seconds);

    /** @return 是否成功 */
    private native int native_seek(long handle, int seconds);

    private native int native_readScores(long handle, ByteBuffer scores, int position, int capacity);

    private native void native_setPitchOffset(long handle, int offset);

    /** 评分配置 */
    public static class Config implements _Core_ {
        public final short minPitch;
        public final short maxPitch;
        public final float startTolerance;
        public final float endTolerance;

        /**
         * 评分配置
         *
         * @param minPitch       谱中最低的音名
         * @param maxPitch       谱中最高的音名
         * @param startTolerance 起始耐忍度
         * @param endTolerance   止时耐忍度
         */
        public Config(short minPitch, short maxPitch, float startTolerance, float endTolerance) {
            this.minPitch = minPitch;
            this.maxPitch = maxPitch;
            this.startTolerance = startTolerance;
            this.endTolerance = endTolerance;
        }

        public static short getMinPitch(Config config) {
            return config.minPitch;
        }

        public static short getMaxPitch(Config config) {
            return config.maxPitch;
        }

        public static float getStartTolerance(Config config) {
            return config.startTolerance;
        }

        public static float getEndTolerance(Config config) {
            return config.endTolerance;
        }
    }

    /**
     * Called on whichever thread runs feed, seek or readScores. It receives every score read so
     * far, not just the new ones, along with the full score recorded by prepare.
     */
    public interface ScoreListener {
        void onScoresReady(List<Integer> scores, int full, boolean fromSeek);
    }

}
