/*
 * Turns a pixel rectangle into GL clip-space positions of its four corners, ready for
 * GlFloatArray.
 */
package com.evmevik.core.engine.media.tailor.loader.vap.utils;

import com.evmevik.core.base._Core_;

/**
 * Vertex positions (-1..1, y up) of a rectangle inside a width x height area, in triangle-strip
 * order: left top, left bottom, right top, right bottom.
 */
public class VertexUtil implements _Core_ {

    private VertexUtil() {
    }

    /**
     * Fills and returns the given array, which needs at least eight slots. Example: rect (50, 0,
     * 100, 50) in a 200x100 area gives left -0.5, right 0.5, top 1, bottom 0.
     */
    public static float[] create(int width, int height, PointRect rect, float[] array) {
        float left = rect.x * 2f / width - 1f;
        float right = (rect.x + rect.w) * 2f / width - 1f;
        // Pixel y grows downwards while GL y grows upwards, hence subtracting from 1.
        float top = 1f - rect.y * 2f / height;
        float bottom = 1f - (rect.y + rect.h) * 2f / height;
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
