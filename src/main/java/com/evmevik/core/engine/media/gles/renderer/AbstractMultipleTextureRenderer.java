package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.evmevik.core.engine.media.gles.util.GlUtil;

import java.nio.FloatBuffer;

/**
 * Draws one texture per entry of the type array; texture i is read through uTexture{i} at
 * aTexturePosition{i} transformed by uTextureMatrix{i}, on texture unit i.
 */
public abstract class AbstractMultipleTextureRenderer
		extends AbstractTextureRenderer {
	
	public final TextureType[] textureTypes;
	public final FloatBuffer texturePositionBuffer = GlUtil.createFloatBuffer( CoordinateUtil.TEXTURE_COORDINATES );
	public final int[] textureIds;
	public final float[][] textureMatrices;
	public final int[] textureLocations;
	public final int[] textureMatrixLocations;
	public final int[] texturePositionLocations;
	
	public AbstractMultipleTextureRenderer( TextureType[] types ) {
		textureTypes = types;
		int count = types.length;
		textureIds = new int[ count ];
		textureMatrices = new float[ count ][ 16 ];
		textureLocations = new int[ count ];
		textureMatrixLocations = new int[ count ];
		texturePositionLocations = new int[ count ];
		resetIndices( textureIds );
		for( int i = 0 ; i < count ; i++ ) {
			Matrix.setIdentityM( textureMatrices[ i ] , 0 );
		}
	}
	
	public TextureType[] getTextureTypes() {
		return textureTypes;
	}
	
	@Override
	public void setTexture( int textureId , int index ) {
		textureIds[ index ] = textureId;
	}
	
	@Override
	public void setTextureMatrix( float[] matrix , int index ) {
		System.arraycopy( matrix , 0 , textureMatrices[ index ] , 0 , 16 );
	}
	
	public final int textureTarget( int index ) {
		return textureTypes[ index ] == TextureType.EXTERNAL ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
	}
	
	@Override
	public boolean onProgramCreated( ShaderProgram program ) {
		for( int i = 0 ; i < textureTypes.length ; i++ ) {
			texturePositionLocations[ i ] = program.getAttribLocation( "aTexturePosition" + i );
			textureMatrixLocations[ i ] = program.getUniformLocation( "uTextureMatrix" + i );
			textureLocations[ i ] = program.getUniformLocation( "uTexture" + i );
			if( texturePositionLocations[ i ] < 0 || textureMatrixLocations[ i ] < 0 || textureLocations[ i ] < 0 ) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void beforeDraw() {
		texturePositionBuffer.rewind();
		for( int i = 0 ; i < textureTypes.length ; i++ ) {
			GLES20.glActiveTexture( GLES20.GL_TEXTURE0 + i );
			GLES20.glBindTexture( textureTarget( i ) , textureIds[ i ] );
			GlUtil.checkGlError( "glBindTexture" );
			GLES20.glUniform1i( textureLocations[ i ] , i );
			GLES20.glUniformMatrix4fv( textureMatrixLocations[ i ] , 1 , false , textureMatrices[ i ] , 0 );
			GlUtil.checkGlError( "glUniformMatrix4fv" );
			GLES20.glEnableVertexAttribArray( texturePositionLocations[ i ] );
			GLES20.glVertexAttribPointer( texturePositionLocations[ i ] , 2 , GLES20.GL_FLOAT , false , Float.SIZE / Byte.SIZE * 2 , texturePositionBuffer );
			GlUtil.checkGlError( "setVertexAttribPointer" );
		}
	}
	
	@Override
	public void afterDraw() {
		for( int i = textureTypes.length - 1 ; i >= 0 ; i-- ) {
			GLES20.glDisableVertexAttribArray( texturePositionLocations[ i ] );
			GLES20.glActiveTexture( GLES20.GL_TEXTURE0 + i );
			GLES20.glBindTexture( textureTarget( i ) , 0 );
		}
	}
}
