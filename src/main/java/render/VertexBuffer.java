/*
 * Keeps eight vertex floats in a direct native-order buffer that GLES20 reads once it is bound to
 * a vertex attribute.
 */
package render;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexBuffer {

    public VertexBuffer() {
        float[] vertices = new float[8];
        this.vertices = vertices;
        // Eight floats take 32 bytes; the initial put fills them with zeros and leaves the
        // position at the end.
        this.buffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(this.vertices);
    }

    public float[] getVertices() {
        return this.vertices;
    }

    public void updateVertices(float[] vertices) {
        ((Buffer) this.buffer).position(0);
        // Rewinding first is needed because put advances the position; more than eight floats
        // throws BufferOverflowException, and the vertices array is left unchanged.
        this.buffer.put(vertices);
    }

    // Binds the buffer as two floats per vertex to the given attribute.
    public void bindToAttribute(int attributeLocation) {
        ((Buffer) this.buffer).position(0);
        GLES20.glVertexAttribPointer(attributeLocation, 2, 5126, false, 0, this.buffer);
        GLES20.glEnableVertexAttribArray(attributeLocation);
    }

    public final FloatBuffer buffer;
    public final float[] vertices;
}
