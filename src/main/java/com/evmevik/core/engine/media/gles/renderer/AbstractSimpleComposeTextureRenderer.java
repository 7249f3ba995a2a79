package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.evmevik.core.engine.media.gles.util.GlUtil;

import java.nio.FloatBuffer;

/**
 * Holds two textures and shows one of them: uFactor below 1 shows the first, otherwise the second.
 * The shown one follows the texture index last reported through onTextureIndexChanged.
 */
public abstract class AbstractSimpleComposeTextureRenderer
		extends AbstractTextureRenderer {
	
	public final FloatBuffer texturePositionBuffer = GlUtil.createFloatBuffer( CoordinateUtil.TEXTURE_COORDINATES );
	public final int[] textureIds = { -1 , -1 };
	public final float[][] textureMatrices = new float[ 2 ][ 16 ];
	public final int[] textureLocations = { -1 , -1 };
	public final int[] textureMatrixLocations = { -1 , -1 };
	public int texturePositionLocation = -1;
	public int factorLocation = -1;
	public float factor;
	
	public AbstractSimpleComposeTextureRenderer() {
		Matrix.setIdentityM( textureMatrices[ 0 ] , 0 );
		Matrix.setIdentityM( textureMatrices[ 1 ] , 0 );
	}
	
	public abstract void bindTexture( int textureId );
	
	public abstract void unbindTexture();
	
	@Override
	public void setTexture( int textureId , int index ) {
		textureIds[ index ] = textureId;
	}
	
	@Override
	public void setTextureMatrix( float[] matrix , int index ) {
		System.arraycopy( matrix , 0 , textureMatrices[ index ] , 0 , 16 );
	}
	
	@Override
	public void onTextureIndexChanged( int index ) {
		factor = index;
	}
	
	@Override
	public boolean onProgramCreated( ShaderProgram program ) {
		texturePositionLocation = program.getAttribLocation( "aTexturePosition" );
		textureLocations[ 0 ] = program.getUniformLocation( "uTexture" );
		textureLocations[ 1 ] = program.getUniformLocation( "uTexture2" );
		textureMatrixLocations[ 0 ] = program.getUniformLocation( "uTextureMatrix" );
		textureMatrixLocations[ 1 ] = program.getUniformLocation( "uTextureMatrix2" );
		factorLocation = program.getUniformLocation( "uFactor" );
		return texturePositionLocation >= 0 && factorLocation >= 0
			&& textureLocations[ 0 ] >= 0 && textureLocations[ 1 ] >= 0
			&& textureMatrixLocations[ 0 ] >= 0 && textureMatrixLocations[ 1 ] >= 0;
	}
	
	@Override
	public void beforeDraw() {
		for( int i = 0 ; i < 2 ; i++ ) {
			GLES20.glActiveTexture( GLES20.GL_TEXTURE0 + i );
			GlUtil.checkGlError( "glActiveTexture" );
			bindTexture( textureIds[ i ] );
			GLES20.glUniform1i( textureLocations[ i ] , i );
			GLES20.glUniformMatrix4fv( textureMatrixLocations[ i ] , 1 , false , textureMatrices[ i ] , 0 );
			GlUtil.checkGlError( "glUniformMatrix4fv" );
		}
		GLES20.glUniform1f( factorLocation , factor );
		GlUtil.checkGlError( "glUniform1i" );
		texturePositionBuffer.rewind();
		GLES20.glEnableVertexAttribArray( texturePositionLocation );
		GLES20.glVertexAttribPointer( texturePositionLocation , 2 , GLES20.GL_FLOAT , false , Float.SIZE / Byte.SIZE * 2 , texturePositionBuffer );
		GlUtil.checkGlError( "setVertexAttribPointer" );
	}
	
	@Override
	public void afterDraw() {
		GLES20.glDisableVertexAttribArray( texturePositionLocation );
		for( int i = 1 ; i >= 0 ; i-- ) {
			GLES20.glActiveTexture( GLES20.GL_TEXTURE0 + i );
			unbindTexture();
		}
	}
}
