/*
 * Base for renderers that sample a fixed number of textures, each with its own coordinate
 * attribute aTexturePosition{i}, matrix uTextureMatrix{i} and sampler uTexture{i}. The texture
 * types given to the constructor size every per-texture array and choose, per unit, which binding
 * target is used. innerPrepare resolves the numbered names and fills one coordinate buffer per
 * texture. onPreDraw and onPostDraw bind and release everything per unit around each drawFrame,
 * and subclasses supply shader sources that use the same numbered names.
 */
package texture.shader;

import android.opengl.GLES20;
import android.opengl.Matrix;

import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer.TextureType;

import gles.GlUtils;

import java.nio.FloatBuffer;

public abstract class MultiTextureRenderer extends ShaderRenderer {

	public static final FloatBuffer textureCoordBuffer = GlUtils.createFloatBuffer(RendererCoordinates.texturePositions);
	/**
	 * One buffer per texture, each filled with the same texture coordinates.
	 */
	public final int[] bufferHandles;
	public final int textureCount;
	public final int[] textureIds;
	public final int[] positionLocations;
	public final int[] textureLocations;
	public final int[] matrixLocations;
	/**
	 * The caller's array itself; NORMAL selects one texture target and every other type the other.
	 */
	public final TextureType[] textureTypes;
	public final FloatBuffer[] mvpMatrixBuffers;

	public MultiTextureRenderer(TextureType[] textureTypes) {
		super();
		this.textureCount = textureTypes.length;
		this.textureTypes = textureTypes;
		bufferHandles = new int[textureCount];
		mvpMatrixBuffers = new FloatBuffer[textureCount];
		textureIds = new int[textureCount];
		positionLocations = new int[textureCount];
		textureLocations = new int[textureCount];
		matrixLocations = new int[textureCount];
		for (int i = 0; i < textureCount; i++) {
			float[] identityMatrix = new float[16];
			Matrix.setIdentityM(identityMatrix, 0);
			mvpMatrixBuffers[i] = GlUtils.createFloatBuffer(identityMatrix);
		}
	}

	public TextureType[] getTextureTypes() {
		return textureTypes;
	}

	/**
	 * Runs at the end of innerPrepare so each sampler points at unit i and no stale texture stays
	 * bound; the program is active only during this call.
	 */
	public final boolean bindTextures(ShaderProgram shaderProgram) {
		shaderProgram.useProgram();
		for (int i = 0; i < textureCount; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GlUtils.checkGlError("glActiveTexture");
			unbindTextureAt(i);
			GLES20.glUniform1i(textureLocations[i], i);
			GlUtils.checkGlError("glUniform1i");
		}
		shaderProgram.unuseProgram();
		return true;
	}

	/**
	 * Must follow the same target rule as the binding in onPreDraw, or the bound texture stays
	 * attached.
	 */
	public final void unbindTextureAt(int index) {
		if (textureTypes[index] == TextureType.NORMAL) {
			GLES20.glBindTexture(3553, 0);
		} else {
			GLES20.glBindTexture(36197, 0);
		}
		GlUtils.checkGlError("glBindTexture");
	}

	@Override
	public boolean innerPrepare(ShaderProgram shaderProgram) {
		// Stops at the first name that does not resolve; buffers are generated only after every
		// lookup succeeds.
		for (int i = 0; i < textureCount; i++) {
			positionLocations[i] = shaderProgram.getAttribLocation("aTexturePosition" + i);
			if (positionLocations[i] < 0) {
				return false;
			}
			matrixLocations[i] = shaderProgram.getUniformLocation("uTextureMatrix" + i);
			if (matrixLocations[i] < 0) {
				return false;
			}
			textureLocations[i] = shaderProgram.getUniformLocation("uTexture" + i);
			if (textureLocations[i] < 0) {
				return false;
			}
		}
		GLES20.glGenBuffers(bufferHandles.length, bufferHandles, 0);
		for (int bufferHandle : bufferHandles) {
			if (bufferHandle < 0) {
				return false;
			}
			GLES20.glBindBuffer(34962, bufferHandle);
			FloatBuffer coordBuffer = textureCoordBuffer;
			GLES20.glBufferData(34962, coordBuffer.capacity() * 4, coordBuffer, 35044);
			GLES20.glBindBuffer(34962, 0);
		}
		return bindTextures(shaderProgram);
	}

	@Override
	public void onPostDraw() {
		// Ids become -1, so every unit to be drawn needs a fresh updateTextureId call before each
		// frame.
		clearTextureIdArray(textureIds);
		for (int i = 0; i < textureCount; i++) {
			GLES20.glDisableVertexAttribArray(positionLocations[i]);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			unbindTextureAt(i);
		}
	}

	@Override
	public void onPreDraw() {
		for (int i = 0; i < textureCount; i++) {
			GLES20.glEnableVertexAttribArray(positionLocations[i]);
			GlUtils.checkGlError("glEnableVertexAttribArray");
			GLES20.glBindBuffer(34962, bufferHandles[i]);
			GLES20.glVertexAttribPointer(positionLocations[i], 2, GLES20.GL_FLOAT, false, 8, 0);
			GlUtils.checkGlError("glVertexAttribPointer");
			GLES20.glBindBuffer(34962, 0);
			GLES20.glUniformMatrix4fv(matrixLocations[i], 1, false, mvpMatrixBuffers[i]);
			GlUtils.checkGlError("glUniformMatrix4fv");
			// Units whose id is 0 or -1 are skipped, so if fewer textures than textureCount are
			// supplied, the rest stay unbound.
			if (textureIds[i] > 0) {
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
				GlUtils.checkGlError("glActiveTexture");
				if (textureTypes[i] == TextureType.NORMAL) {
					GLES20.glBindTexture(3553, textureIds[i]);
				} else {
					GLES20.glBindTexture(36197, textureIds[i]);
				}
				GlUtils.checkGlError("glBindTexture");
				GLES20.glUniform1i(textureLocations[i], i);
				GlUtils.checkGlError("glUniform1i");
			}
		}
	}

	@Override
	public void release() {
		super.release();
		for (int bufferHandle : bufferHandles) {
			if (bufferHandle < 0) {
				return;
			}
		}
		// Deletes all textureCount buffers in one call, unless a handle is negative.
		GLES20.glDeleteBuffers(textureCount, bufferHandles, 0);
	}

	@Override
	public void updateTextureId(int textureId, int index) {
		textureIds[index] = textureId;
	}

	@Override
	public void updateTextureMVPMatrix(float[] matrix, int index) {
		// Copies the matrix from position 0 and rewinds again so glUniformMatrix4fv reads all of
		// it; index must be below textureCount.
		mvpMatrixBuffers[index].rewind();
		mvpMatrixBuffers[index].put(matrix);
		mvpMatrixBuffers[index].rewind();
	}
}
