/*
 * Draws one external OES texture unchanged through a matrix-transformed coordinate. bindTexture
 * and unbindTexture use the external target so that it matches the samplerExternalOES uniform.
 */
package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.evmevik.core.engine.media.gles.util.GlUtil;

public class SingleExternalTextureRenderer
		extends AbstractSingleTextureRenderer {
	
	@Override
	public void bindTexture( int textureId ) {
		// Uses the external target, which the samplerExternalOES uniform reads from.
		GLES20.glBindTexture( GLES11Ext.GL_TEXTURE_EXTERNAL_OES , textureId );
		GlUtil.checkGlError( "glBindTexture" );
	}
	
	@Override
	public void unbindTexture() {
		GLES20.glBindTexture( GLES11Ext.GL_TEXTURE_EXTERNAL_OES , 0 );
		GlUtil.checkGlError( "glBindTexture" );
	}
	
	@Override
	public String fragmentShaderSource() {
		// The extension directive must come first for samplerExternalOES to compile.
		return "#extension GL_OES_EGL_image_external : require\n" +
				"precision mediump float;\n" +
				"varying vec2 vTextureCoord;\n" +
				"uniform samplerExternalOES uTexture;\n" +
				"void main() {\n" +
				"    gl_FragColor = texture2D(uTexture, vTextureCoord);\n" +
				"}\n";
	}
	
	@Override
	public String vertexShaderSource() {
		// uTextureMatrix maps the quad's texture position to the sampled coordinate, so per-frame
		// transforms are applied here.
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
