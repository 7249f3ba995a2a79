/*
 * Declares a TextureRenderer with an empty nested Framebuffer class; neither declares any members.
 */
package com.evmevik.core.engine.media.gles.renderer;

import com.evmevik.core.base._Core_;

public class LerpBlurTextureRenderer implements TextureRenderer , _Core_ {
	
	public static class Framebuffer implements _Core_ {
	
	}


}
