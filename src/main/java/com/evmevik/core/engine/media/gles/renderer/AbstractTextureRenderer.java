/*
 * Base class for renderers that draw one four-vertex triangle strip with a shader program built
 * from sources the subclass supplies. initialize builds the program through ShaderProgram, looks
 * up aPosition and uMVPMatrix, generates two GL buffers, uploads the vertex coordinates once and
 * then calls onProgramCreated. draw runs use, beforeDraw, attribute setup, the draw call,
 * attribute teardown, afterDraw and unuse in that order, so subclass hooks run while the program
 * is bound. setMatrix only stores the matrix and marks it dirty; the GPU copy is refreshed on the
 * next draw.
 */
package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.util.GlUtil;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class AbstractTextureRenderer
		implements TextureRenderer , _Core_ {
	public final ShaderProgram shaderProgram = new ShaderProgram();
	/**
	 * Client-side quad positions; initialize copies them into the GL buffer named by
	 * vertexBufferId.
	 */
	public final FloatBuffer vertexBuffer = GlUtil.createFloatBuffer( CoordinateUtil.VERTEX_COORDINATES );
	/**
	 * Locations and buffer ids stay -1 until initialize succeeds; deleteBuffers sets the buffer
	 * ids to 0, which its own greater-than-zero checks then skip.
	 */
	public int positionLocation = -1;
	public int mvpMatrixLocation = -1;
	public int vertexBufferId = -1;
	public int matrixBufferId = -1;
	
	/**
	 * Starts true, so the first draw uploads the identity matrix set in the constructor.
	 */
	public boolean matrixDirty = true;
	public final FloatBuffer matrixBuffer;
	
	public AbstractTextureRenderer() {
		// Identity by default, so a renderer with no setMatrix call draws the quad untransformed.
		float[] matrix = new float[16];
		Matrix.setIdentityM( matrix , 0 );
		matrixBuffer = GlUtil.createFloatBuffer( matrix );
	}

	public abstract void setTextureMatrix( float[] matrix , int index );

	public abstract void setTexture( int textureId , int index );
	
	public final void draw() {
		GlUtil.checkGlError( "draw start" );
		shaderProgram.use();
		beforeDraw();
		setupVertexAttributes();
		// Four vertices drawn as a triangle strip form two triangles covering the quad.
		GLES20.glDrawArrays( GLES20.GL_TRIANGLE_STRIP , 0 , 4 );
		GlUtil.checkGlError( "glDrawArrays" );
		disableVertexAttribute();
		afterDraw();
		shaderProgram.unuse();
		GlUtil.checkGlError( "draw end" );
	}

	public abstract void beforeDraw();
	
	public abstract void afterDraw();
	
	public void onTextureIndexChanged( int index ) {
	}
	
	/**
	 * Returns false at the first failure: program build, a missing location, a missing buffer id,
	 * or the subclass hook returning false.
	 */
	public final boolean initialize() {
		if( ! shaderProgram.create( vertexShaderSource() , fragmentShaderSource() ) ) {
			return false;
		}
		positionLocation = shaderProgram.getAttribLocation( "aPosition" );
		mvpMatrixLocation = shaderProgram.getUniformLocation( "uMVPMatrix" );
		
		int[] buffers = new int[ 2 ];
		GLES20.glGenBuffers( buffers.length , buffers , 0 );
		vertexBufferId = buffers[ 0 ];
		matrixBufferId = buffers[ 1 ];
		
		// GL reports -1 for a name the linked program does not use, so both shaders must reference
		// aPosition and uMVPMatrix.
		boolean availableLocations = positionLocation >= 0 && mvpMatrixLocation >= 0;
		boolean created = vertexBufferId >= 0 && matrixBufferId >= 0;
		GlUtil.checkGlError( "createProgram end" );
		if( ! availableLocations || ! created ) {
			return false;
		}
		
		GLES20.glBindBuffer( GLES20.GL_ARRAY_BUFFER , vertexBufferId );
		// Size is in bytes: capacity in floats times 32 bits divided by 8, so 4 bytes per float.
		GLES20.glBufferData( GLES20.GL_ARRAY_BUFFER , vertexBuffer.capacity() * Float.SIZE / Byte.SIZE , vertexBuffer , GLES20.GL_STATIC_DRAW );
		GLES20.glBindBuffer( GLES20.GL_ARRAY_BUFFER , 0 );
		
		return onProgramCreated( shaderProgram );
	}

	public abstract boolean onProgramCreated( ShaderProgram program );

	public void release() {
		shaderProgram.delete();
		
		deleteBuffers();
	}
	
	/**
	 * Gathers only positive ids and zeroes each field, so a second call finds nothing and deletes
	 * nothing.
	 */
	public final void deleteBuffers() {
		IntBuffer buffer = IntBuffer.allocate( 2 );
		
		if( vertexBufferId > 0 ) {
			buffer.put( vertexBufferId );
			vertexBufferId = 0;
		}
		if( matrixBufferId > 0 ) {
			buffer.put( matrixBufferId );
			matrixBufferId = 0;
		}
		
		// position counts the ids added, from 0 to 2, and the buffer is rewound so GL reads from
		// index 0.
		int size = buffer.position();
		if( size > 0 ) {
			( (Buffer) buffer ).rewind();
			GLES20.glDeleteBuffers( size , buffer );
		}
	}
	
	public final void setupVertexAttributes() {
		GLES20.glEnableVertexAttribArray( positionLocation );
		GlUtil.checkGlError( "glEnableVertexAttribArray" );
		
		GLES20.glBindBuffer( GLES20.GL_ARRAY_BUFFER , vertexBufferId );
		// Two floats per vertex, so the stride is 8 bytes and the attribute reads from offset 0 of
		// the bound buffer.
		GLES20.glVertexAttribPointer( positionLocation /* indx */
			, 2 /* size */
			, GLES20.GL_FLOAT /* type */
			, false /* normalized */
			, Float.SIZE / Byte.SIZE * 2 /* stride */
			, 0 ); /* offset */
		GLES20.glBindBuffer( GLES20.GL_ARRAY_BUFFER , 0 );
		GlUtil.checkGlError( "glVertexAttribPointer" );
		
		// The uniform is set from the client-side matrixBuffer on every draw; the copy into
		// matrixBufferId is refreshed only when setMatrix has marked it dirty.
		GLES20.glBindBuffer( GLES20.GL_ARRAY_BUFFER , matrixBufferId );
		if( matrixDirty ) {
			matrixDirty = false;
			( (Buffer) matrixBuffer ).rewind();
			GLES20.glBufferData( GLES20.GL_ARRAY_BUFFER , matrixBuffer.capacity() * Float.SIZE / Byte.SIZE , matrixBuffer , GLES20.GL_STREAM_DRAW );
		}
		GLES20.glUniformMatrix4fv( mvpMatrixLocation , 1 , false , matrixBuffer );
		GLES20.glBindBuffer( GLES20.GL_ARRAY_BUFFER , 0 );
		
		GlUtil.checkGlError( "glUniformMatrix4fv" );
	}
	
	public final void disableVertexAttribute() {
		GLES20.glDisableVertexAttribArray( positionLocation );
		GlUtil.checkGlError( "glDisableVertexAttribArray" );
	}
	
	/**
	 * Fills every slot with -1.
	 */
	public void resetIndices( int[] indices ) {
		Arrays.fill( indices , -1 );
	}
	
	public abstract String vertexShaderSource();
	
	public abstract String fragmentShaderSource();

	/**
	 * Rewinding before put writes from index 0; put throws BufferOverflowException for more than
	 * 16 floats, and the rewind after it lets later reads start at 0.
	 */
	public void setMatrix( float[] matrix ) {
		( (Buffer) matrixBuffer ).rewind();
		matrixBuffer.put( matrix );
		( (Buffer) matrixBuffer ).rewind();
		matrixDirty = true;
	}
}
