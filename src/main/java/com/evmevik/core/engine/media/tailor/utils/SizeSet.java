/*
 * Carries the layer, source and content sizes of a model, all fixed at construction, and reports
 * the output size as the target size.
 */
package com.evmevik.core.engine.media.tailor.utils;

import com.evmevik.core.base._Core_;

/**
 * The sizes of a model within its layer: the layer (target and output), the model's own source
 * size, and the content, which is the source scaled into the target.
 */
public class SizeSet implements _Core_ {

    /**
     * The layer's size; the output getters return it too.
     */
    public final int targetWidth;
    public final int targetHeight;
    /**
     * The model's own size before any scaling.
     */
    public final int sourceWidth;
    public final int sourceHeight;
    /**
     * Taken as given; nothing here checks it against the source or target sizes.
     */
    public final int contentWidth;
    public final int contentHeight;

    public SizeSet(int targetWidth, int targetHeight, int sourceWidth, int sourceHeight, int contentWidth, int contentHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    /**
     * Props draw at the layer's size.
     */
    public int getOutputWidth() {
        return targetWidth;
    }

    public int getOutputHeight() {
        // Same as the target height, like getOutputWidth.
        return targetHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }
}
