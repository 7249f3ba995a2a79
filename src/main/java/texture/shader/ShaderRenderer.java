/*
 * Base renderer that owns one ShaderProgram and draws a four-vertex quad placed by aPosition and
 * transformed by uMVPMatrix. prepare builds the program from the subclass sources, resolves these
 * two names, uploads the vertex positions and then calls innerPrepare. drawFrame wraps the draw
 * call in onPreDraw and onPostDraw so subclasses can bind and release textures. release removes
 * the program and the buffers made in prepare.
 */
package texture.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;

import gles.GlUtils;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

/**
 * OpenGL渲染类
 */
public abstract class ShaderRenderer {

	private static final int BUFFER_HANDLE_AMOUNT = 2;

	private final ShaderProgram mShaderProgram = new ShaderProgram();
	private final FloatBuffer mVertexPositionBuffer = GlUtils.createFloatBuffer(RendererCoordinates.vertexPositions);
	private int mPositionLocation = -1;
	private int mMvpMatrixLocation = -1;

	private int mVertexPositionBufferHandle = -1;
	private int mVertexMatrixBufferHandle = -1;

	/**
	 * Set by updateVertexMVPMatrix so the matrix buffer is refilled only on the next draw after a
	 * change; it starts true so the first draw fills it.
	 */
	private boolean mHasVertexMatrixChanged = true;
	private final FloatBuffer mVertexMVPMatrixBuffer;

	public ShaderRenderer() {
		float[] identityMatrix = new float[16];
		Matrix.setIdentityM(identityMatrix, 0);
		mVertexMVPMatrixBuffer = GlUtils.createFloatBuffer(identityMatrix);
	}

	public abstract String getVertexShader();

	public abstract String getFragmentShader();

	public abstract boolean innerPrepare(ShaderProgram program);

	public abstract void onPostDraw();

	public abstract void onPreDraw();

	private void bindVertex() {
		GLES20.glEnableVertexAttribArray(mPositionLocation);
		GlUtils.checkGlError("glEnableVertexAttribArray");
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertexPositionBufferHandle);
		GLES20.glVertexAttribPointer(mPositionLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GlUtils.checkGlError("glVertexAttribPointer");
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertexMatrixBufferHandle);
		if (mHasVertexMatrixChanged) {
			mHasVertexMatrixChanged = false;
			mVertexMVPMatrixBuffer.rewind();
			GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mVertexMVPMatrixBuffer.capacity() * 4, mVertexMVPMatrixBuffer, GLES20.GL_STREAM_DRAW);
		}
		// The uniform is set from the client-side buffer on every draw, whatever the flag says.
		GLES20.glUniformMatrix4fv(mMvpMatrixLocation, 1, false, mVertexMVPMatrixBuffer);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GlUtils.checkGlError("glUniformMatrix4fv");
	}

	private void deleteBuffers() {
		IntBuffer buffers = IntBuffer.allocate(BUFFER_HANDLE_AMOUNT);
		// Only handles above 0 are collected, and each is zeroed so a second release deletes
		// nothing. Example: if only the position buffer exists, position() is 1 and one buffer is
		// deleted.
		if (mVertexPositionBufferHandle > 0) {
			buffers.put(mVertexPositionBufferHandle);
			mVertexPositionBufferHandle = 0;
		}
		if (mVertexMatrixBufferHandle > 0) {
			buffers.put(mVertexMatrixBufferHandle);
			mVertexMatrixBufferHandle = 0;
		}
		int availableBuffers = buffers.position();
		if (availableBuffers > 0) {
			buffers.rewind();
			GLES20.glDeleteBuffers(availableBuffers, buffers);
		}
	}

	private void unbindVertex() {
		GLES20.glDisableVertexAttribArray(mPositionLocation);
		GlUtils.checkGlError("glDisableVertexAttribArray");
	}

	public void clearTextureIdArray(int[] textureIdArray) {
		// -1 marks an empty entry; subclasses bind only ids above 0.
		Arrays.fill(textureIdArray, -1);
	}

	public final void drawFrame() {
		GlUtils.checkGlError("draw start");
		// The program must be active before the hooks set uniforms, and onPostDraw runs after the
		// draw so unbinding cannot affect it.
		mShaderProgram.useProgram();
		onPreDraw();
		bindVertex();
		GLES20.glDrawArrays(5, 0, 4);
		GlUtils.checkGlError("glDrawArrays");
		unbindVertex();
		onPostDraw();
		mShaderProgram.unuseProgram();
		GlUtils.checkGlError("draw end");
	}

	public final boolean prepare() {
		if (!mShaderProgram.createProgram(getVertexShader(), getFragmentShader())) {
			return false;
		}
		mPositionLocation = mShaderProgram.getAttribLocation("aPosition");
		mMvpMatrixLocation = mShaderProgram.getUniformLocation("uMVPMatrix");
		int[] buffers = new int[BUFFER_HANDLE_AMOUNT];
		GLES20.glGenBuffers(BUFFER_HANDLE_AMOUNT, buffers, 0);
		mVertexPositionBufferHandle = buffers[0];
		mVertexMatrixBufferHandle = buffers[1];
		// Handles of 0 count as success here; only negative values fail.
		boolean success = mPositionLocation >= 0 && mMvpMatrixLocation >= 0 && mVertexPositionBufferHandle >= 0 && mVertexMatrixBufferHandle >= 0;
		GlUtils.checkGlError("createProgram end");
		if (!success) {
			return false;
		}
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertexPositionBufferHandle);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, mVertexPositionBuffer.capacity() * 4, mVertexPositionBuffer, GLES20.GL_STATIC_DRAW);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		// Subclass lookups run only once the program exists and the shared buffers are filled.
		return innerPrepare(mShaderProgram);
	}

	public void release() {
		mShaderProgram.deleteProgram();
		deleteBuffers();
	}

	/**
	 * Does nothing here; subclasses that pick a texture per draw override it.
	 */
	public void updateDrawingTextureIndex(int index) {
	}

	public abstract void updateTextureId(int textureId, int index);

	public abstract void updateTextureMVPMatrix(float[] matrix, int index);

	public void updateVertexMVPMatrix(float[] matrix) {
		mVertexMVPMatrixBuffer.rewind();
		mVertexMVPMatrixBuffer.put(matrix);
		mVertexMVPMatrixBuffer.rewind();
		mHasVertexMatrixChanged = true;
	}
}
