/*
 * Receives the steps of a motion for one frame; TextureTransformer folds each step into a matrix,
 * so steps take effect in the order they are called.
 */
package com.evmevik.core.engine.media.tailor.transform;

import com.evmevik.core.engine.media.tailor.config.Align;

/**
 * What a motion can do to a model at one moment: move, scale and rotate it in target pixels, about
 * the point of its own rectangle named by the align, and set its alpha.
 */
public interface MotionTransformer {

    /**
     * Offsets are in target pixels, with y growing downwards.
     */
    void translate(float x, float y);

    void scale(float scaleX, float scaleY, Align align);

    /**
     * The angle is in degrees.
     */
    void rotate(float angle, Align align);

    /**
     * Expected from 0 to 1; nothing here clamps it.
     */
    void setAlpha(float alpha);
}
