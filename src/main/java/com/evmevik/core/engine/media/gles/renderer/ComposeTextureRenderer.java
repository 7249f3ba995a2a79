/*
 * Blends any number of textures in one pass using generated shaders that give each input a
 * sampler, an alpha uniform, a texture matrix and a varying, all suffixed by its index. The types
 * array passed to the constructor fixes the count and whether each sampler is external or 2D.
 * onProgramCreated runs the parent's lookups and then finds every alpha uniform. beforeDraw
 * enables standard alpha blending and, after the parent's own step, uploads the alphas; afterDraw
 * turns blending off again.
 */
package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES20;

import com.evmevik.core.engine.media.gles.util.GlUtil;

import java.util.Locale;

public class ComposeTextureRenderer
		extends AbstractMultipleTextureRenderer {
	
	public final int textureCount;
	/**
	 * Per-texture opacity, 1 by default, changed through setAlpha and sent as uniforms in
	 * beforeDraw.
	 */
	public final float[] alphas;
	public final int[] alphaLocations;
	
	public ComposeTextureRenderer( TextureType[] types ) {
		super( types );
		
		textureCount = types.length;
		
		alphas = new float[ textureCount ];
		alphaLocations = new int[ textureCount ];
		for( int i = 0 ; i < textureCount ; i++ ) {
			alphas[ i ] = 1f;
		}
	}
	
	public static ComposeTextureRenderer create( TextureType[] types ) {
		return new ComposeTextureRenderer( types );
	}
	
	/**
	 * Locale.ENGLISH keeps %d as ASCII digits whatever the device locale, so the generated uniform
	 * and varying names match the names looked up by "uTextureAlpha" + i.
	 */
	public static String format( String format , Object... args ) {
		return String.format( Locale.ENGLISH , format , args );
	}
	
	@Override
	public String fragmentShaderSource() {
		StringBuilder builder = new StringBuilder();
		
		// The extension line is emitted even when no input is external.
		builder.append( "#extension GL_OES_EGL_image_external : require\n" );
		builder.append( "precision mediump float;\n\n" );
		
		for( int i = 0 ; i < textureCount ; i++ ) {
			if( getTextureTypes()[ i ] == TextureType.EXTERNAL ) {
				builder.append( format( "uniform samplerExternalOES uTexture%d;\n" , i ) );
			} else {
				builder.append( format( "uniform sampler2D uTexture%d;\n" , i ) );
			}
			builder.append( format( "uniform lowp float uTextureAlpha%d;\n" , i ) );
			builder.append( format( "varying vec2 vTextureCoord%d;\n\n" , i ) );
		}
		
		builder.append( "bool isCoordinateOutOfBoundary(vec2 coordinate) {\n" );
		builder.append( "    return coordinate.x < 0.0 || coordinate.x > 1.0 || coordinate.y < 0.0 || coordinate.y > 1.0;\n" );
		builder.append( "}\n\n" );
		
		builder.append( "void main() {\n" );
		// With two textures this emits isCoordinateOutOfBoundary(vTextureCoord0) &&
		// isCoordinateOutOfBoundary(vTextureCoord1), so a fragment is fully transparent only when
		// it lies outside every texture.
		builder.append( "    if (" );
		for( int i = 0 ; i < textureCount ; i++ ) {
			builder.append( format( "isCoordinateOutOfBoundary(vTextureCoord%d)" , i ) );
			if( i < textureCount - 1 ) {
				builder.append( " && " );
			}
		}
		builder.append( ") {\n" );
		builder.append( "        gl_FragColor = vec4(0.0, 0.0, 0.0, 0.0);\n" );
		builder.append( "        return;\n" );
		builder.append( "    }\n" );
		builder.append( "    vec4 color = vec4(0.0, 0.0, 0.0, 0.0);\n" );
		// Each texture that covers the fragment is mixed over the running colour in index order,
		// so higher indices land on top; with texture 0 opaque and texture 1 at alpha 0.5, the
		// result is halfway between them.
		for( int i = 0 ; i < textureCount ; i++ ) {
			builder.append( format( "    if (!isCoordinateOutOfBoundary(vTextureCoord%d)) {\n" , i ) );
			builder.append( format( "        vec4 textureColor = texture2D(uTexture%d, vTextureCoord%d);\n" ,
				i , i ) );
			builder.append( format( "        float textureAlpha = uTextureAlpha%d * textureColor.a;\n" , i ) );
			builder.append( format( "        color = mix(color, textureColor, textureAlpha);\n" , i ) );
			builder.append( "    }\n" );
		}
		builder.append( "    gl_FragColor = color;\n" );
		builder.append( "}\n" );
		return builder.toString();
	}
	
	@Override
	public String vertexShaderSource() {
		StringBuilder builder = new StringBuilder();
		
		builder.append( "attribute vec4 aPosition;\n" );
		builder.append( "uniform mat4 uMVPMatrix;\n\n" );
		
		for( int i = 0 ; i < textureCount ; i++ ) {
			builder.append( format( "attribute vec4 aTexturePosition%d;\n" , i ) );
			builder.append( format( "uniform mat4 uTextureMatrix%d;\n" , i ) );
			builder.append( format( "varying vec2 vTextureCoord%d;\n\n" , i ) );
		}
		
		builder.append( "void main() {\n" );
		builder.append( "    gl_Position = uMVPMatrix * aPosition;\n" );
		for( int i = 0 ; i < textureCount ; i++ ) {
			// Every texture reuses the same aTexturePosition attribute slot pattern but with its
			// own matrix, so layouts per input differ only by matrix.
			builder.append( format( "    vTextureCoord%d = (uTextureMatrix%d * aTexturePosition%d).xy;\n" , i , i , i ) );
		}
		builder.append( "}\n" );
		
		return builder.toString();
	}
	
	@Override
	public boolean onProgramCreated( ShaderProgram program ) {
		if( ! super.onProgramCreated( program ) ) {
			return false;
		}
		
		for( int i = 0 ; i < textureCount ; i++ ) {
			alphaLocations[ i ] = program.getUniformLocation( "uTextureAlpha" + i );
			// A single missing alpha uniform fails the whole setup, so every generated
			// uTextureAlpha must be used by the shader.
			if( alphaLocations[ i ] < 0 ) {
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void afterDraw() {
		super.afterDraw();
		GLES20.glDisable( GLES20.GL_BLEND );
	}
	
	@Override
	public void beforeDraw() {
		// Blending is switched on before any per-texture setup and stays on for the draw call
		// until afterDraw.
		GLES20.glEnable( GLES20.GL_BLEND );
		GLES20.glBlendFunc( GLES20.GL_SRC_ALPHA , GLES20.GL_ONE_MINUS_SRC_ALPHA );
		super.beforeDraw();
		for( int i = 0 ; i < textureCount ; i++ ) {
			GLES20.glUniform1f( alphaLocations[ i ] , alphas[ i ] );
			GlUtil.checkGlError( "glUniform1i" );
		}
	}
	
	/**
	 * index must be below textureCount or the array access throws; the value is sent on the next
	 * draw.
	 */
	public void setAlpha( float alpha , int index ) {
		alphas[ index ] = alpha;
	}
	
}
