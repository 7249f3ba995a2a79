/*
 * Turns a pixel rectangle into the texture coordinates of its four corners, with y counted from
 * the top.
 */
package com.evmevik.core.engine.media.tailor.loader.vap.utils;

import com.evmevik.core.base._Core_;

/**
 * Texture coordinates (0..1) of a rectangle inside a width x height frame, in the same corner order
 * as VertexUtil.
 */
public class TexCoordUtil implements _Core_ {

    private TexCoordUtil() {
    }

    /**
     * Fills and returns the given array, which needs at least eight slots. Example: rect (50, 0,
     * 100, 50) in a 200x100 frame gives left 0.25, right 0.75, top 0, bottom 0.5. A zero width or
     * height divides to Infinity or NaN rather than throwing.
     */
    public static float[] create(int width, int height, PointRect rect, float[] array) {
        float left = (float) rect.x / width;
        float right = (float) (rect.x + rect.w) / width;
        float top = (float) rect.y / height;
        float bottom = (float) (rect.y + rect.h) / height;
        array[0] = left;
        array[1] = top;
        array[2] = left;
        array[3] = bottom;
        array[4] = right;
        array[5] = top;
        array[6] = right;
        array[7] = bottom;
        return array;
    }
}
