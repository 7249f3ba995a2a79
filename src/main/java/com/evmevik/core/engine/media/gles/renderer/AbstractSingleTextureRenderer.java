package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.evmevik.core.engine.media.gles.util.GlUtil;

import java.nio.FloatBuffer;

/**
 * Draws one texture, read through uTexture at aTexturePosition transformed by uTextureMatrix;
 * subclasses bind it to their texture target.
 */
public abstract class AbstractSingleTextureRenderer
		extends AbstractTextureRenderer {
	
	public final FloatBuffer texturePositionBuffer = GlUtil.createFloatBuffer( CoordinateUtil.TEXTURE_COORDINATES );
	public final float[] textureMatrix = new float[ 16 ];
	public int textureId = -1;
	public int texturePositionLocation = -1;
	public int textureMatrixLocation = -1;
	public int textureLocation = -1;
	
	public AbstractSingleTextureRenderer() {
		Matrix.setIdentityM( textureMatrix , 0 );
	}
	
	public abstract void bindTexture( int textureId );
	
	public abstract void unbindTexture();
	
	/**
	 * There is one texture, so the index is not used.
	 */
	@Override
	public void setTexture( int textureId , int index ) {
		this.textureId = textureId;
	}
	
	@Override
	public void setTextureMatrix( float[] matrix , int index ) {
		System.arraycopy( matrix , 0 , textureMatrix , 0 , 16 );
	}
	
	@Override
	public boolean onProgramCreated( ShaderProgram program ) {
		texturePositionLocation = program.getAttribLocation( "aTexturePosition" );
		textureMatrixLocation = program.getUniformLocation( "uTextureMatrix" );
		textureLocation = program.getUniformLocation( "uTexture" );
		return texturePositionLocation >= 0 && textureMatrixLocation >= 0 && textureLocation >= 0;
	}
	
	@Override
	public void beforeDraw() {
		GLES20.glActiveTexture( GLES20.GL_TEXTURE0 );
		GlUtil.checkGlError( "glActiveTexture" );
		bindTexture( textureId );
		GLES20.glUniform1i( textureLocation , 0 );
		GlUtil.checkGlError( "glUniform1i" );
		GLES20.glUniformMatrix4fv( textureMatrixLocation , 1 , false , textureMatrix , 0 );
		GlUtil.checkGlError( "glUniformMatrix4fv" );
		texturePositionBuffer.rewind();
		GLES20.glEnableVertexAttribArray( texturePositionLocation );
		GLES20.glVertexAttribPointer( texturePositionLocation , 2 , GLES20.GL_FLOAT , false , Float.SIZE / Byte.SIZE * 2 , texturePositionBuffer );
		GlUtil.checkGlError( "setVertexAttribPointer" );
	}
	
	@Override
	public void afterDraw() {
		GLES20.glDisableVertexAttribArray( texturePositionLocation );
		unbindTexture();
	}
}
