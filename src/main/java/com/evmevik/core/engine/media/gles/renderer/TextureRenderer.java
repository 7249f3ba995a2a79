package com.evmevik.core.engine.media.gles.renderer;

/**
 * Common type of the texture renderers.
 */
public interface TextureRenderer {

    /**
     * How a texture is sampled: NORMAL and FBO textures are GL_TEXTURE_2D, EXTERNAL ones are
     * GL_TEXTURE_EXTERNAL_OES (camera and decoder output).
     */
    enum TextureType {
        NORMAL,
        FBO,
        EXTERNAL
    }
}
