/*
 * Mutable holder for score settings; callers set the four public fields directly and the getters
 * read them back, with no setters or validation.
 */
package com.evmevik.sdk.interfaces.config;

public class MScoreCalculateConfig {
    /**
     * 起始offset
     */
    public short startOffset;
    /**
     * 终止offset
     */
    public short endOffset;

    /**
     * 端点检测的容忍度
     */
    public float tolerance;
    /**
     * 得分加权
     */
    public float scoreWeight;

    public short getEndOffset() {
        return endOffset;
    }

    public short getStartOffset() {
        return startOffset;
    }

    public float getTolerance() {
        return tolerance;
    }

    public float getScoreWeight() {
        return scoreWeight;
    }
}
