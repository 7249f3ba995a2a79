/*
 * Builds, for one image size and one view size, a pair of 4x4 column-major matrices with
 * android.opengl.Matrix: one scales the drawn quad and one shifts and scales texture coordinates.
 * Both start as identity, so any scale type other than KEEP_ASPECT and CENTER_CROP leaves the
 * image stretched over the whole view.
 */
package com.evmevik.core.engine.media.gles.util;

import android.opengl.Matrix;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.base.ImageScaleType;

/**
 * Matrices that place an image of one size into a view of another under a scale type.
 */
public class MVPMatrixUtil implements _Core_ {

    private MVPMatrixUtil() {
    }

    /**
     * Index 0 is the vertex (MVP) matrix, index 1 the texture matrix. FILL stretches the image,
     * KEEP_ASPECT shrinks the quad so the whole image fits, CENTER_CROP scales the texture
     * coordinates so the image covers the view and the overflow is cut on both sides.
     */
    public static float[][] computeMatrices(ImageScaleType scaleType, int imageWidth, int imageHeight,
                                            int viewWidth, int viewHeight) {
        float[] vertexMatrix = new float[16];
        float[] textureMatrix = new float[16];
        Matrix.setIdentityM(vertexMatrix, 0);
        Matrix.setIdentityM(textureMatrix, 0);
        // Width over height for each side; the heights must be non-zero for these ratios to be
        // finite.
        float imageRatio = (float) imageWidth / imageHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        if (scaleType == ImageScaleType.KEEP_ASPECT) {
            if (imageRatio > viewRatio) {
                // Wider image: full width, reduced height. A 1920x1080 image (1.78) in a 1080x1920
                // view (0.56) gives a y scale of 0.56 / 1.78 ≈ 0.32, with empty bands above and
                // below.
                Matrix.scaleM(vertexMatrix, 0, 1f, viewRatio / imageRatio, 1f);
            } else {
                Matrix.scaleM(vertexMatrix, 0, imageRatio / viewRatio, 1f, 1f);
            }
        } else if (scaleType == ImageScaleType.CENTER_CROP) {
            if (imageRatio > viewRatio) {
                float scale = viewRatio / imageRatio;
                // Translate then scale maps u to 0.34 + 0.32u when scale is 0.32, so u runs from
                // 0.34 to 0.66 and 0.34 of the width is cut from each side.
                Matrix.translateM(textureMatrix, 0, (1f - scale) / 2f, 0f, 0f);
                Matrix.scaleM(textureMatrix, 0, scale, 1f, 1f);
            } else {
                float scale = imageRatio / viewRatio;
                // Same as the wider case on the v axis: a taller image keeps its full width and
                // samples a centred vertical band.
                Matrix.translateM(textureMatrix, 0, 0f, (1f - scale) / 2f, 0f);
                Matrix.scaleM(textureMatrix, 0, 1f, scale, 1f);
            }
        }
        return new float[][]{vertexMatrix, textureMatrix};
    }
}
