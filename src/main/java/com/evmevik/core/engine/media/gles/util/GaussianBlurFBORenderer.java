package com.evmevik.core.engine.media.gles.util;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.renderer.GaussianBlurTextureRenderer;

/**
 * Two-pass Gaussian blur into framebuffers: a horizontal pass into the first, a vertical pass
 * over its result into the second, whose texture is the output.
 */
public class GaussianBlurFBORenderer implements _Core_ {

    public final GaussianBlurTextureRenderer horizontalRenderer;
    public final GaussianBlurTextureRenderer verticalRenderer;
    public final FrameBufferObject horizontalBuffer = new FrameBufferObject();
    public final FrameBufferObject verticalBuffer = new FrameBufferObject();
    public int width;
    public int height;
    public int radius = -1;

    public GaussianBlurFBORenderer(float sigma) {
        horizontalRenderer = new GaussianBlurTextureRenderer(GaussianBlurTextureRenderer.Mode.HORIZONTAL, sigma);
        verticalRenderer = new GaussianBlurTextureRenderer(GaussianBlurTextureRenderer.Mode.VERTICAL, sigma);
    }

    /**
     * Creates the two framebuffers of the given size; needs a current EGL context.
     */
    public boolean init(int width, int height) {
        this.width = width;
        this.height = height;
        return horizontalBuffer.create(width, height, false)
                && verticalBuffer.create(width, height, false);
    }

    /**
     * The radius is the sample step in pixels; the shaders are rebuilt when it changes.
     */
    public boolean setRadius(int radius) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (radius == this.radius) {
            return true;
        }
        horizontalRenderer.setSigma((float) radius / width);
        verticalRenderer.setSigma((float) radius / height);
        if (!horizontalRenderer.initialize() || !verticalRenderer.initialize()) {
            return false;
        }
        this.radius = radius;
        return true;
    }

    /**
     * Blurs the texture and returns the texture holding the result.
     */
    public int draw(int textureId) {
        horizontalBuffer.bind();
        horizontalRenderer.setTexture(textureId, 0);
        horizontalRenderer.draw();
        horizontalBuffer.unbind();

        verticalBuffer.bind();
        verticalRenderer.setTexture(horizontalBuffer.getTextureId(), 0);
        verticalRenderer.draw();
        verticalBuffer.unbind();
        return verticalBuffer.getTextureId();
    }

    public void release() {
        horizontalRenderer.release();
        verticalRenderer.release();
        horizontalBuffer.release();
        verticalBuffer.release();
        radius = -1;
    }
}
