/*
 * Draws two textures through one shared texture-coordinate attribute and a float uniform uFactor;
 * subclasses supply the shader sources and, through bindTexture and unbindTexture, how a texture
 * is bound. The parent's prepare calls innerPrepare, which resolves fixed uniform names, uploads
 * the texture coordinates into one buffer and resets the sampler units. Each drawFrame then calls
 * onPreDraw and onPostDraw around the draw. Ids and matrices set with index 0 or 1 through
 * updateTextureId and updateTextureMVPMatrix are used by the next frame.
 */
package texture.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;

import gles.GlUtils;

import java.nio.FloatBuffer;

public abstract class DualTextureRenderer extends ShaderRenderer {

    public static final FloatBuffer textureCoordBuffer = GlUtils.createFloatBuffer(RendererCoordinates.texturePositions);
    /**
     * One GL buffer holding the texture coordinates, shared by both textures.
     */
    public final int[] bufferHandles;
    public final int[] textureIds;
    public final int[] textureLocations;
    public final int[] matrixLocations;
    public final FloatBuffer[] mvpMatrixBuffers;
    public int positionLocation;
    /**
     * Sent as uFactor on every frame; set by updateDrawingTextureIndex.
     */
    public float factor;
    public int factorLocation;

    public abstract void bindTexture(int textureId);

    public abstract void unbindTexture();

    public DualTextureRenderer() {
        super();
        bufferHandles = new int[1];
        mvpMatrixBuffers = new FloatBuffer[2];
        textureIds = new int[2];
        factor = 0.0f;
        positionLocation = -1;
        textureLocations = new int[2];
        matrixLocations = new int[2];
        factorLocation = -1;
        for (int i = 0; i < 2; i++) {
            float[] identityMatrix = new float[16];
            Matrix.setIdentityM(identityMatrix, 0);
            mvpMatrixBuffers[i] = GlUtils.createFloatBuffer(identityMatrix);
        }
    }

    /**
     * With the program active, maps sampler uniform i to texture unit i and clears any binding
     * left on each unit, then deactivates the program again.
     */
    private boolean bindTextures(ShaderProgram shaderProgram) {
        shaderProgram.useProgram();
        for (int i = 0; i < 2; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GlUtils.checkGlError("glActiveTexture");
            unbindTexture();
            GLES20.glUniform1i(textureLocations[i], i);
            GlUtils.checkGlError("glUniform1i");
        }
        shaderProgram.unuseProgram();
        return true;
    }

    @Override
    public boolean innerPrepare(ShaderProgram shaderProgram) {
        // Every name must resolve, otherwise prepare fails before any buffer is generated.
        positionLocation = shaderProgram.getAttribLocation("aTexturePosition");
        if (positionLocation < 0) {
            return false;
        }
        factorLocation = shaderProgram.getUniformLocation("uFactor");
        if (factorLocation < 0) {
            return false;
        }
        matrixLocations[0] = shaderProgram.getUniformLocation("uTextureMatrix");
        matrixLocations[1] = shaderProgram.getUniformLocation("uTextureMatrix2");
        textureLocations[0] = shaderProgram.getUniformLocation("uTexture");
        textureLocations[1] = shaderProgram.getUniformLocation("uTexture2");
        for (int i = 0; i < 2; i++) {
            if (matrixLocations[i] < 0) {
                return false;
            }
            if (textureLocations[i] < 0) {
                return false;
            }
        }
        GLES20.glGenBuffers(1, bufferHandles, 0);
        for (int bufferHandle : bufferHandles) {
            if (bufferHandle < 0) {
                return false;
            }
            GLES20.glBindBuffer(34962, bufferHandle);
            FloatBuffer coordBuffer = textureCoordBuffer;
            // The size is capacity*4 because each float takes four bytes.
            GLES20.glBufferData(34962, coordBuffer.capacity() * 4, coordBuffer, 35044);
            GLES20.glBindBuffer(34962, 0);
        }
        return bindTextures(shaderProgram);
    }

    @Override
    public void onPostDraw() {
        // Resets both ids to -1, so a texture is bound on the next frame only if updateTextureId
        // is called again.
        clearTextureIdArray(textureIds);
        for (int i = 0; i < 2; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            unbindTexture();
        }
    }

    @Override
    public void onPreDraw() {
        GLES20.glUniform1f(factorLocation, factor);
        GlUtils.checkGlError("glUniform1f");
        GLES20.glEnableVertexAttribArray(positionLocation);
        GlUtils.checkGlError("glEnableVertexAttribArray");
        GLES20.glBindBuffer(34962, bufferHandles[0]);
        // Two floats per vertex, an 8-byte stride, read from offset 0 of the coordinate buffer
        // bound just above.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GlUtils.checkGlError("glVertexAttribPointer");
        GLES20.glBindBuffer(34962, 0);
        for (int i = 0; i < 2; i++) {
            GLES20.glUniformMatrix4fv(matrixLocations[i], 1, false, mvpMatrixBuffers[i]);
            GlUtils.checkGlError("glUniformMatrix4fv");
            // Ids of 0 or -1 skip binding, which leaves that unit empty.
            if (textureIds[i] > 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
                GlUtils.checkGlError("glActiveTexture");
                bindTexture(textureIds[i]);
                GLES20.glUniform1i(textureLocations[i], i);
                GlUtils.checkGlError("glUniform1i");
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // The parent deletes the program and its own buffers first; the coordinate buffer is
        // deleted only when no handle is negative.
        for (int bufferHandle : bufferHandles) {
            if (bufferHandle < 0) {
                return;
            }
        }
        GLES20.glDeleteBuffers(bufferHandles.length, bufferHandles, 0);
    }

    @Override
    public void updateDrawingTextureIndex(int index) {
        // Puts the index halfway between integers: index 0 gives 0.5, index 1 gives 1.5.
        factor = ((float) index) + 0.5f;
    }

    @Override
    public void updateTextureId(int textureId, int index) {
        textureIds[index] = textureId;
    }

    @Override
    public void updateTextureMVPMatrix(float[] matrix, int index) {
        // Rewinding before and after put copies the matrix from the start and leaves the buffer at
        // position 0 for glUniformMatrix4fv; index must be 0 or 1.
        mvpMatrixBuffers[index].rewind();
        mvpMatrixBuffers[index].put(matrix);
        mvpMatrixBuffers[index].rewind();
    }
}
