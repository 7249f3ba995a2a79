/*
 * Builds a one-axis blur whose sample offsets and Gaussian weights are written into the fragment
 * shader as literals. The constructor caps sigma at 5, sampleCount turns sigma into an odd number
 * of taps, and fragmentShaderSource emits one texture read per tap. The offsets come from
 * horizontalSigma and verticalSigma as they stand when the source string is generated, and the
 * taps read around the untransformed aTexturePosition passed on by the vertex shader.
 */
package com.evmevik.core.engine.media.gles.renderer;

import com.evmevik.core.engine.log.MLog;

public class GaussianBlurTextureRenderer
		extends SingleTextureRenderer {
	
	public final float sigma;
	public float horizontalSigma;
	public float verticalSigma;
	public final Mode mode;
	
	static {
		// Runs once when the class is initialised; a missing native library raises
		// UnsatisfiedLinkError.
		System.loadLibrary( "zalnerix_effect" );
	}
	
	public enum Mode {
		HORIZONTAL,
		VERTICAL
	}
	
	public GaussianBlurTextureRenderer( Mode mode , float sigma ) {
		super();
		this.mode = mode;
		// Capping at 5 bounds the tap count at 27.
		this.sigma = Math.min( sigma , 5f );
	}
	
	/**
	 * Only the field for this renderer's mode is written, so the other axis offset stays 0 and all
	 * taps lie along one axis.
	 */
	public void setSigma( float sigma ) {
		if( mode == Mode.HORIZONTAL ) {
			horizontalSigma = sigma;
		} else {
			verticalSigma = sigma;
		}
	}
	
	@Override
	public String vertexShaderSource() {
		return "attribute vec4 aPosition;\n" +
			"attribute vec4 aTexturePosition;\n" +
			"uniform mat4 uMVPMatrix;\n" +
			"uniform mat4 uTextureMatrix;\n" +
			"varying vec2 vTextureCoord;\n" +
			"varying vec2 vTexturePosition;\n" +
			"void main() {\n" +
			"\tgl_Position = uMVPMatrix * aPosition;\n" +
			"\tvTextureCoord = (uTextureMatrix * aTexturePosition).xy;\n" +
			"   vTexturePosition = aTexturePosition.xy;\n" +
			"}\n";
	}
	
	@Override
	public String fragmentShaderSource() {
		int sampleCount = sampleCount( sigma );
		
		float[][] value = new float[ 2 ][ sampleCount ];
		float[] sigmaValues = { horizontalSigma , verticalSigma };
		
		for( int i = 0 ; i < sampleCount ; i++ ) {
			// Centres the taps on zero: 5 taps give k from -2 to 2.
			int k = i - ( sampleCount - 1 ) / 2;
			// Each offset is k times the per-axis step, in texture-coordinate units.
			value[ 0 ][ i ] = k * sigmaValues[ 0 ];
			value[ 1 ][ i ] = k * sigmaValues[ 1 ];
		}

		StringBuilder builder = new StringBuilder();
		builder.append( "precision mediump float;\n" );
		builder.append( "uniform sampler2D uTexture;\n" );
		builder.append( "varying vec2 vTextureCoord;\n" );
		builder.append( "varying vec2 vTexturePosition;\n" );
		builder.append( "void main() {\n" );
		builder.append( "\tlowp vec3 sum = vec3(0.0);\n" );
		// The centre sample supplies only the output alpha; rgb comes entirely from the weighted
		// taps.
		builder.append( "   lowp vec4 fragColor = texture2D(uTexture, vTextureCoord);\n" );
		builder.append( "   vec2 blurCoordinate;\n" );

		float sum = 0f;
		for( int i = 0 ; i < sampleCount ; i++ ) {
			// With sigma 1, index 0 weighs about 0.399, index 1 about 0.242 and index 2 about
			// 0.054, so 5 taps total about 0.991; weights are not rescaled, so rgb is scaled by
			// that total.
			float weight = gaussianWeight( i - ( sampleCount - 1 ) / 2 , sigma );
			builder.append( "blurCoordinate = vec2(" );
			builder.append( value[ 0 ][ i ] );
			builder.append( ", " );
			builder.append( value[ 1 ][ i ] );
			builder.append( ") + vTexturePosition;\n" );
			builder.append( "    sum += texture2D(uTexture, blurCoordinate).rgb * " );
			builder.append( weight ).append( ";\n" );
			sum += weight;
		}

		MLog.log( "GaussianBlurTextureRenderer" , "stddev = " + sigma + ", sampleCount = " + sampleCount + ", sum = " + sum );
		builder.append( "    gl_FragColor = vec4(sum, fragColor.a);\n" );

		builder.append( "}\n" );
		return builder.toString();
	}
	
	public final float gaussianWeight( int index , float sigma ) {
		// Normal density at index: 1 over sigma times the square root of 2 PI, times exp of minus
		// index squared over 2 sigma squared.
		return (float) ( (float) ( 1.0 / ( sigma * Math.sqrt( 2.0 * Math.PI ) ) ) * Math.exp( -( index * index ) / ( 2.0f * sigma * sigma ) ) );
	}
	
	/**
	 * Sigma up to 1 gives 5 taps, up to 2 gives 13, up to 3 gives 17, up to 4 gives 21 and above
	 * that 27.
	 */
	public final int sampleCount( float sigma ) {
		if( sigma <= 1 ) {
			return 5;
		} else if( sigma <= 2 ) {
			return 13;
		} else if( sigma <= 3 ) {
			return 17;
		} else if( sigma <= 4 ) {
			return 21;
		} else {
			return 27;
		}
	}
	
}
