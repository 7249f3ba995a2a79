package com.evmevik.core.engine.media.audio.assess;

import androidx.annotation.Keep;

import com.evmevik.core.base._Core_;

/** 乐谱中的一个发音 */
@Keep
public class Midi implements _Core_ {
    /** 开始时间 */
    private final int mStartMs;
    /** 持续时间 */
    private final int mDurationMs;
    /** 所属音名 */
    private final int mPitch;

    /**
     * 用于{@link PitchScoreCalculator}的一个发音
     * @param startMs    开始时间
     * @param durationMs 持续时间
     * @param pitch      所属音名
     */
    public Midi(int startMs, int durationMs, int pitch) {
        mStartMs = startMs;
        mDurationMs = durationMs;
        mPitch = pitch;
    }

    public int getDurationMs() {
        return mDurationMs;
    }

    public int getPitch() {
        return mPitch;
    }

    public int getStartMs() {
        return mStartMs;
    }
}
