/*
 * Chooses between two 2D textures in the fragment shader, showing one or the other and never a
 * mix. It binds to GL_TEXTURE_2D and uses sampler2D, so unlike the external variant it needs no
 * extension line.
 */
package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES20;

import com.evmevik.core.engine.media.gles.util.GlUtil;

public class SimpleComposeTextureRenderer
		extends AbstractSimpleComposeTextureRenderer {
	
	@Override
	public void bindTexture( int textureId ) {
		// The target must match the sampler2D uniforms in the fragment shader.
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
		// uFactor below 1.0 samples uTexture with its own coordinates; any other value samples
		// uTexture2.
		return "precision mediump float;\n" +
				"varying vec2 vTextureCoord;\n" +
				"varying vec2 vTextureCoord2;\n" +
				"uniform sampler2D uTexture;\n" +
				"uniform sampler2D uTexture2;\n" +
				"uniform float uFactor;\n" +
				"void main() {\n" +
				"       if(uFactor < 1.0) {" +
				"           gl_FragColor = texture2D(uTexture, vTextureCoord);\n" +
				"       }else {" +
				"           gl_FragColor = texture2D(uTexture2, vTextureCoord2);\n" +
				"       }\n" +
				"}\n";
	}
	
	@Override
	public String vertexShaderSource() {
		// One position attribute feeds both coordinate sets, each through its own texture matrix.
		return "uniform mat4 uMVPMatrix;\n" +
				"uniform mat4 uTextureMatrix;\n" +
				"uniform mat4 uTextureMatrix2;\n" +
				"attribute vec4 aPosition;\n" +
				"attribute vec4 aTexturePosition;\n" +
				"varying vec2 vTextureCoord;\n" +
				"varying vec2 vTextureCoord2;\n" +
				"void main() {\n" +
				"    gl_Position = uMVPMatrix * aPosition;\n" +
				"    vTextureCoord = (uTextureMatrix * aTexturePosition).xy;\n" +
				"    vTextureCoord2 = (uTextureMatrix2 * aTexturePosition).xy;\n" +
				"}\n";
	}
	
}
