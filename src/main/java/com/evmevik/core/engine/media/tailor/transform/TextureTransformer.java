/*
 * Works per frame in a fixed order: setScale sizes the placed model, reset clears the previous
 * frame's motions, translate, scale and rotate fold into motionMatrix, and finish inverts
 * placement plus motions into textureMatrix, which getMatrix hands out. Each motion is multiplied
 * in front of those before it, so it acts on the already moved model. Scale and rotate pivot about
 * an anchor that has followed the earlier motions. Alpha is only stored and read back.
 */
package com.evmevik.core.engine.media.tailor.transform;

import android.opengl.Matrix;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.tailor.config.Align;
import com.evmevik.core.engine.pipeline.base.ImageScaleType;

/**
 * Collects the motions applied to a model for one frame and turns them into the texture matrix
 * that maps the layer's coordinates back into the model's texture; outside the model the mapped
 * coordinates fall outside 0..1 and are drawn transparent.
 *
 * <p>The model is first placed centred in the target at its scaled size (per the scale type), then
 * the motions move it, in target pixels with y growing downwards.</p>
 */
public class TextureTransformer implements MotionTransformer, _Core_ {

    /**
     * Motions of the current frame in target pixels, applied after placement; identity again after
     * reset.
     */
    public final float[] motionMatrix = new float[16];
    /**
     * Result of finish; it keeps its value across reset until finish runs again.
     */
    public final float[] textureMatrix = new float[16];
    /**
     * Work matrices shared by the motion calls, anchorOf, prepend and finish; each of them fills
     * what it uses first, so no value carries over between calls.
     */
    public final float[] scratch = new float[16];
    public final float[] scratch2 = new float[16];
    /**
     * Set only by setScale; until then these sizes are 0, the placement is singular and finish
     * falls back to the identity.
     */
    public int targetWidth;
    public int targetHeight;
    public float scaledWidth;
    public float scaledHeight;
    public float alpha = 1f;

    public TextureTransformer() {
        Matrix.setIdentityM(motionMatrix, 0);
        Matrix.setIdentityM(textureMatrix, 0);
    }

    /**
     * Sizes the placed model: FILL stretches it over the target, CENTER_CROP covers the target,
     * KEEP_ASPECT fits inside it.
     */
    public void setScale(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, ImageScaleType scaleType) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        // Example: source 100x50 into target 200x200 gives 2 and 4; CENTER_CROP takes 4 (400x200,
        // cut at the sides), KEEP_ASPECT takes 2 (200x100, empty bands above and below), any other
        // type keeps both (200x200, stretched). A zero source size divides to Infinity.
        float scaleX = (float) targetWidth / sourceWidth;
        float scaleY = (float) targetHeight / sourceHeight;
        if (scaleType == ImageScaleType.CENTER_CROP) {
            float scale = Math.max(scaleX, scaleY);
            scaleX = scale;
            scaleY = scale;
        } else if (scaleType == ImageScaleType.KEEP_ASPECT) {
            float scale = Math.min(scaleX, scaleY);
            scaleX = scale;
            scaleY = scale;
        }
        scaledWidth = sourceWidth * scaleX;
        scaledHeight = sourceHeight * scaleY;
    }

    /**
     * Back to no motion and full opacity, before the motions of a new frame.
     */
    public void reset() {
        // The texture matrix stays as it was; only finish rebuilds it.
        Matrix.setIdentityM(motionMatrix, 0);
        alpha = 1f;
    }

    @Override
    public void translate(float x, float y) {
        Matrix.setIdentityM(scratch, 0);
        Matrix.translateM(scratch, 0, x, y, 0f);
        // Prepending puts this step after all earlier motions.
        prepend(scratch);
    }

    @Override
    public void scale(float scaleX, float scaleY, Align align) {
        // Taken before scratch is refilled below, since anchorOf writes into scratch too.
        float[] anchor = anchorOf(align);
        Matrix.setIdentityM(scratch, 0);
        // Moves the anchor to the origin, scales, and moves it back, so the anchor point stays
        // where it is.
        Matrix.translateM(scratch, 0, anchor[0], anchor[1], 0f);
        Matrix.scaleM(scratch, 0, scaleX, scaleY, 1f);
        Matrix.translateM(scratch, 0, -anchor[0], -anchor[1], 0f);
        prepend(scratch);
    }

    @Override
    public void rotate(float angle, Align align) {
        float[] anchor = anchorOf(align);
        Matrix.setIdentityM(scratch, 0);
        Matrix.translateM(scratch, 0, anchor[0], anchor[1], 0f);
        // Turns about the z axis; with y growing downwards, a positive angle turns clockwise on
        // screen.
        Matrix.rotateM(scratch, 0, angle, 0f, 0f, 1f);
        Matrix.translateM(scratch, 0, -anchor[0], -anchor[1], 0f);
        prepend(scratch);
    }

    @Override
    public void setAlpha(float alpha) {
        // finish does not use it; it is only read back through getAlpha.
        this.alpha = alpha;
    }

    /**
     * Builds the texture matrix from the placement and the motions of this frame.
     */
    public void finish() {
        // placement: model texture (0..1) -> target pixels
        float left = (targetWidth - scaledWidth) / 2f;
        // Example: target 200x200 with the model placed at 200x100 gives left 0 and top 50.
        float top = (targetHeight - scaledHeight) / 2f;
        float[] forward = new float[16];
        Matrix.setIdentityM(forward, 0);
        Matrix.translateM(forward, 0, left, top, 0f);
        Matrix.scaleM(forward, 0, scaledWidth, scaledHeight, 1f);
        // motions act on the placed model
        Matrix.multiplyMM(scratch2, 0, motionMatrix, 0, forward, 0);
        // A singular matrix, as after a zero scale or before setScale, leaves the identity, which
        // maps the layer straight onto the whole model texture.
        if (!Matrix.invertM(scratch, 0, scratch2, 0)) {
            Matrix.setIdentityM(textureMatrix, 0);
            return;
        }
        // layer texture (0..1) -> target pixels -> model texture
        Matrix.setIdentityM(forward, 0);
        Matrix.scaleM(forward, 0, targetWidth, targetHeight, 1f);
        // Example, no motions, target 200x200, model placed at 200x100 from top 50: layer (0.5,
        // 0.5) is pixel (100, 100) and model (0.5, 0.5); layer (0.5, 0.1) is pixel (100, 20) and
        // model v = -0.3, outside the model.
        Matrix.multiplyMM(textureMatrix, 0, scratch, 0, forward, 0);
    }

    public float[] getMatrix() {
        // The live array, overwritten by the next finish.
        return textureMatrix;
    }

    public float getAlpha() {
        return alpha;
    }

    public final void prepend(float[] transform) {
        // The product goes to scratch2 first because multiplyMM must not write into one of its own
        // inputs; transform on the left applies it after the motions already held.
        Matrix.multiplyMM(scratch2, 0, transform, 0, motionMatrix, 0);
        System.arraycopy(scratch2, 0, motionMatrix, 0, 16);
    }

    /**
     * The point of the moved model's rectangle that stays put: its centre, an edge's middle or a
     * corner.
     */
    public final float[] anchorOf(Align align) {
        // The placement as finish computes it, before motions, split into a 3x3 grid of left,
        // centre, right by top, middle, bottom.
        float left = (targetWidth - scaledWidth) / 2f;
        float top = (targetHeight - scaledHeight) / 2f;
        float[] x = {left, left + scaledWidth / 2f, left + scaledWidth};
        float[] y = {top, top + scaledHeight / 2f, top + scaledHeight};
        int column = 1;
        int row = 1;
        // Null, CENTER and any value not listed keep the middle cell. Example: target 200x200,
        // model placed at 200x100, TOP_RIGHT picks (200, 50) before motions.
        switch (align == null ? Align.CENTER : align) {
            case LEFT: column = 0; break;
            case RIGHT: column = 2; break;
            case TOP: row = 0; break;
            case BOTTOM: row = 2; break;
            case TOP_LEFT: column = 0; row = 0; break;
            case TOP_RIGHT: column = 2; row = 0; break;
            case BOTTOM_LEFT: column = 0; row = 2; break;
            case BOTTOM_RIGHT: column = 2; row = 2; break;
            default: break;
        }
        float[] point = {x[column], y[row], 0f, 1f};
        // the anchor moves with the model
        Matrix.multiplyMV(scratch, 0, motionMatrix, 0, point, 0);
        // A new array, since the callers refill scratch right after.
        return new float[]{scratch[0], scratch[1]};
    }
}
