/*
 * Draws one 2D texture unchanged through a matrix-transformed coordinate, binding to GL_TEXTURE_2D
 * to match its sampler2D uniform.
 */
package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES20;

import com.evmevik.core.engine.media.gles.util.GlUtil;

public class SingleTextureRenderer
		extends AbstractSingleTextureRenderer {
	
	@Override
	public void bindTexture( int textureId ) {
		// The target must match the sampler2D uniform used by the fragment shader.
		GLES20.glBindTexture( GLES20.GL_TEXTURE_2D , textureId );
		GlUtil.checkGlError( "glBindTexture" );
	}
	
	@Override
	public void unbindTexture() {
		GLES20.glBindTexture( GLES20.GL_TEXTURE_2D , 0 );
		GlUtil.checkGlError( "glBindTexture" );
	}
	
	@Override
	public String fragmentShaderSource() {
		// Copies the sampled colour and alpha straight to the output.
		return "precision mediump float;\n" +
				"varying vec2 vTextureCoord;\n" +
				"uniform sampler2D uTexture;\n" +
				"void main() {\n" +
				"    gl_FragColor = texture2D(uTexture, vTextureCoord);\n" +
				"}\n";
	}
	
	@Override
	public String vertexShaderSource() {
		// The texture coordinate is the texture position transformed by uTextureMatrix, keeping
		// only x and y.
		return "uniform mat4 uMVPMatrix;\n" +
				"uniform mat4 uTextureMatrix;\n" +
				"attribute vec4 aPosition;\n" +
				"attribute vec4 aTexturePosition;\n" +
				"varying vec2 vTextureCoord;\n" +
				"void main() {\n" +
				"    gl_Position = uMVPMatrix * aPosition;\n" +
				"    vTextureCoord = (uTextureMatrix * aTexturePosition).xy;\n" +
				"}\n";
	}
	
}
