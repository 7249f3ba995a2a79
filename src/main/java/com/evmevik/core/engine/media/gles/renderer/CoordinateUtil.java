package com.evmevik.core.engine.media.gles.renderer;

import com.evmevik.core.base._Core_;

/**
 * Coordinates of the full-screen quad, in triangle-strip order, two floats per vertex.
 */
public class CoordinateUtil implements _Core_ {

    public static final float[] VERTEX_COORDINATES = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    public static final float[] TEXTURE_COORDINATES = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    private CoordinateUtil() {
    }
}
