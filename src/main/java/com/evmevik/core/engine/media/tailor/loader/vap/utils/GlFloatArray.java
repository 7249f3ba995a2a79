/*
 * Holds four x,y vertex pairs in a direct, native-order float buffer that GL can read; setArray
 * fills it from the start, and setVertexAttribPointer then points an attribute at it and enables
 * it.
 */
package com.evmevik.core.engine.media.tailor.loader.vap.utils;

import android.opengl.GLES20;

import com.evmevik.core.base._Core_;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Four two-float vertices kept in a direct buffer and handed to a vertex attribute.
 */
public class GlFloatArray implements _Core_ {

    public final float[] array = new float[8];
    /**
     * Eight floats take 32 bytes; a direct buffer in native order is what glVertexAttribPointer
     * can read from.
     */
    public final FloatBuffer buffer = ByteBuffer.allocateDirect(array.length * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();

    public float[] getArray() {
        return array;
    }

    public void setArray(float[] values) {
        buffer.position(0);
        // More than eight values overflow the buffer and throw; the rewind after the put lets the
        // next reader start at the first float.
        buffer.put(values);
        buffer.position(0);
    }

    public void setVertexAttribPointer(int location) {
        buffer.position(0);
        // Two floats per vertex with stride 0 means packed pairs; GL reads from the buffer's
        // current position, hence the rewind above.
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }
}
