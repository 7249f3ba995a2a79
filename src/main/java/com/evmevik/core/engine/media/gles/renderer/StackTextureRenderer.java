package com.evmevik.core.engine.media.gles.renderer;

import java.util.Arrays;

/**
 * Draws a stack of textures of one type, each later one over the earlier ones.
 */
public class StackTextureRenderer
		extends ComposeTextureRenderer {
	
	public StackTextureRenderer( TextureType[] types ) {
		super( types );
	}
	
	public static StackTextureRenderer createWithType( TextureType type , int count ) {
		TextureType[] types = new TextureType[ count ];
		Arrays.fill( types , type );
		return new StackTextureRenderer( types );
	}
}
