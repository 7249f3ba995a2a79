/*
 * Renders a single texture with coordinate attribute aTexturePosition, matrix uTextureMatrix and
 * sampler uTexture on unit 0; subclasses decide how a texture id is bound. innerPrepare resolves
 * these names and creates two buffers of its own alongside the parent's. onPreDraw binds the
 * coordinates, matrix and texture before each draw, and onPostDraw releases them and forgets the
 * id. Indexed update calls are acted on only for index 0.
 */
package texture.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;

import gles.GlUtils;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * OpenGL 纹理渲染类
 */
public abstract class SingleTextureRenderer extends ShaderRenderer {

    private static final int BUFFER_HANDLE_AMOUNT = 2;

    private final FloatBuffer mTexturePositionBuffer = GlUtils.createFloatBuffer(RendererCoordinates.texturePositions);
    /**
     * A one-element array so that clearTextureIdArray can reset it to -1 after each draw.
     */
    private int[] mTextureIdArray = new int[1];
    private int mTexturePositionLocation = -1;
    private int mTextureMVPMatrixLocation = -1;
    private int mTextureLocation = -1;
    private int mTexturePositionBufferHandle = -1;
    private int mTextureMatrixBufferHandle = -1;
    /**
     * Set by updateTextureMVPMatrix; the matrix buffer is refilled only on the first draw after a
     * change.
     */
    private boolean mHasTextureMatrixChanged = true;
    private final FloatBuffer mTextureMVPMatrixBuffer;

    public abstract void bindTexture(int textureId);

    public abstract void unbindTexture();

    public SingleTextureRenderer() {
        float[] identityMatrix = new float[16];
        Matrix.setIdentityM(identityMatrix, 0);
        mTextureMVPMatrixBuffer = GlUtils.createFloatBuffer(identityMatrix);
    }

    @Override
    public boolean innerPrepare(ShaderProgram shaderProgram) {
        mTexturePositionLocation = shaderProgram.getAttribLocation("aTexturePosition");
        mTextureMVPMatrixLocation = shaderProgram.getUniformLocation("uTextureMatrix");
        mTextureLocation = shaderProgram.getUniformLocation("uTexture");
        int[] buffers = new int[BUFFER_HANDLE_AMOUNT];
        GLES20.glGenBuffers(BUFFER_HANDLE_AMOUNT, buffers, 0);
        mTexturePositionBufferHandle = buffers[0];
        mTextureMatrixBufferHandle = buffers[1];
        // Handle values of 0 pass; only negative handles or unresolved names fail.
        boolean success = mTexturePositionLocation >= 0 &&
                mTextureMVPMatrixLocation >= 0 &&
                mTextureLocation >= 0 &&
                mTexturePositionBufferHandle >= 0 &&
                mTextureMatrixBufferHandle >= 0;
        GlUtils.checkGlError("createProgram end");
        if (!success) {
            return false;
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mTexturePositionBufferHandle);
        // The coordinates never change, so they are uploaded once here.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mTexturePositionBuffer.capacity() * 4, mTexturePositionBuffer, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        return true;
    }

    @Override
    public void onPostDraw() {
        clearTextureIdArray(mTextureIdArray);
        GLES20.glDisableVertexAttribArray(mTexturePositionLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        unbindTexture();
    }

    @Override
    public void onPreDraw() {
        GLES20.glEnableVertexAttribArray(mTexturePositionLocation);
        GlUtils.checkGlError("glEnableVertexAttribArray");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mTexturePositionBufferHandle);
        GLES20.glVertexAttribPointer(mTexturePositionLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GlUtils.checkGlError("glVertexAttribPointer");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mTextureMatrixBufferHandle);
        if (mHasTextureMatrixChanged) {
            mHasTextureMatrixChanged = false;
            // The buffer is already at position 0, because updateTextureMVPMatrix rewinds after
            // put.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mTextureMVPMatrixBuffer.capacity() * 4, mTextureMVPMatrixBuffer, GLES20.GL_STREAM_DRAW);
        }
        GLES20.glUniformMatrix4fv(mTextureMVPMatrixLocation, 1, false, mTextureMVPMatrixBuffer);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GlUtils.checkGlError("glActiveTexture");
        // Called even when the id is -1 from the previous onPostDraw, so the subclass receives
        // whatever id was last set, or -1.
        bindTexture(mTextureIdArray[0]);
        GLES20.glUniform1i(mTextureLocation, 0);
        GlUtils.checkGlError("glUniform1i");
    }

    @Override
    public void release() {
        super.release();
        // Mirrors the parent's buffer cleanup: only handles above 0 are deleted, and each is
        // zeroed so a repeated release deletes nothing.
        IntBuffer buffers = IntBuffer.allocate(BUFFER_HANDLE_AMOUNT);
        if (mTexturePositionBufferHandle > 0) {
            buffers.put(mTexturePositionBufferHandle);
            mTexturePositionBufferHandle = 0;
        }
        if (mTextureMatrixBufferHandle > 0) {
            buffers.put(mTextureMatrixBufferHandle);
            mTextureMatrixBufferHandle = 0;
        }
        int availableBuffers = buffers.position();
        if (availableBuffers > 0) {
            buffers.rewind();
            GLES20.glDeleteBuffers(availableBuffers, buffers);
        }
    }

    @Override
    public void updateTextureId(int textureId, int index) {
        // Any other index has no effect, so indexed calls for further textures are ignored.
        if (index == 0) {
            updateTextureId(textureId);
        }
    }

    @Override
    public void updateTextureMVPMatrix(float[] matrix, int index) {
        if (index == 0) {
            updateTextureMVPMatrix(matrix);
        }
    }

    public void updateTextureId(int textureId) {
        mTextureIdArray[0] = textureId;
    }

    public void updateTextureMVPMatrix(float[] matrix) {
        mTextureMVPMatrixBuffer.rewind();
        mTextureMVPMatrixBuffer.put(matrix);
        mTextureMVPMatrixBuffer.rewind();
        mHasTextureMatrixChanged = true;
    }
}
