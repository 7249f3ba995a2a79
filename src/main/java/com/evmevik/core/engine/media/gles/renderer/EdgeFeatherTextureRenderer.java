/*
 * Draws one 2D texture while fading its alpha to zero near two opposite edges with a raised-cosine
 * ramp. setRatio picks the fade width as a fraction of texture coordinates and the axis, and
 * beforeDraw sends both as float uniforms.
 */
package com.evmevik.core.engine.media.gles.renderer;

import android.opengl.GLES20;

import com.evmevik.core.engine.media.gles.util.GlUtil;

public class EdgeFeatherTextureRenderer
		extends SingleTextureRenderer {
	
	/**
	 * 1 selects the vertical axis and 0 the horizontal one; the shader compares against 0.5.
	 */
	public float vertical = 1f;
	public int verticalLocation;
	public float ratio;
	public int ratioLocation;
	
	@Override
	public boolean onProgramCreated( ShaderProgram program ) {
		if( ! super.onProgramCreated( program ) ) {
			return false;
		}
		
		verticalLocation = program.getUniformLocation( "uIsVertical" );
		if( ratioLocation < 0 ) {
			return false;
		}
		
		// The program is accepted only when the shader exposes uRatio.
		ratioLocation = program.getUniformLocation( "uRatio" );
		return ratioLocation >= 0;
	}
	
	@Override
	public void beforeDraw() {
		super.beforeDraw();
		
		GLES20.glUniform1f( ratioLocation , ratio );
		GlUtil.checkGlError( "glUniform1i mRatioLocation" );
		
		GLES20.glUniform1f( verticalLocation , vertical );
		GlUtil.checkGlError( "glUniform1i mIsVerticalLocation" );
	}
	
	/**
	 * ratio must lie in 0 to 1 inclusive or the call throws; the boolean is stored as 1 or 0 for
	 * the float uniform.
	 */
	public void setRatio( float ratio , boolean vertical ) {
		if( ratio < 0f || ratio > 1f ) {
			throw new IllegalArgumentException(
				"Invalid ratio: " + ratio );
		}
		this.ratio = ratio;
		this.vertical = vertical ? 1f : 0f;
	}
	
	@Override
	public String fragmentShaderSource() {
		// Within uRatio of either edge alpha is scaled by 0.5 minus 0.5 times cos(PI times
		// distance over uRatio); with uRatio 0.2, x 0 gives 0, x 0.1 gives 0.5 and x 0.2 gives 1,
		// while colour channels pass unchanged.
		return "precision mediump float;\n" +
			"const float PI = 3.1415926;\n" +
			"uniform sampler2D uTexture;\n" +
			"uniform float uRatio;\n" +
			"uniform float uIsVertical;\n" +
			"varying vec2 vTextureCoord;\n" +
			"\n" +
			"float processAlpha(float coordinate, float alpha) {\n" +
			"    if (coordinate >= 0.0 && coordinate <= uRatio) {\n" +
			"        return (-0.5 * cos(PI * (coordinate / uRatio)) + 0.5) * alpha;\n" +
			"    } else if (coordinate >= (1.0 - uRatio) && coordinate <= 1.0) {\n" +
			"        return (-0.5 * cos(PI * ((1.0 - coordinate) / uRatio)) + 0.5) * alpha;\n" +
			"    } else {\n" +
			"        return alpha;\n" +
			"    }\n" +
			"}\n" +
			"\n" +
			"void main() {\n" +
			"    vec4 fragColor = texture2D(uTexture, vTextureCoord);\n" +
			"    float coordinate = uIsVertical > 0.5 ? vTextureCoord.y : vTextureCoord.x;\n" +
			"    gl_FragColor = vec4(fragColor.rgb, processAlpha(coordinate, fragColor.a));\n" +
			"}\n";
	}
}
