/*
 * Blurs a texture in two separable passes. init makes the two frame buffers and their textures,
 * and prepare builds the horizontal and vertical renderers for a tap step. render draws the input
 * through both passes, and release frees everything. Calls must come in that order on one GL
 * thread, because render uses the renderers from prepare and the buffers from init.
 */
package app.render.blur;

import android.opengl.GLES20;

import gles.GlUtils;
import log.Logger;
import zalnerix.live.core.engine.media.gles.renderer.GaussianBlurTextureRenderer;

/**
 * Two-pass Gaussian blur of a 2D texture through two frame buffers: the horizontal pass draws the
 * input into the first, the vertical pass draws the first into the second, whose texture is the
 * result. Runs on the thread whose EGL context is current.
 */
public class BlurBuffer {
    public static final String TAG = "BlurBuffer";

    /**
     * Given to both renderers. It is final, so a different blur level needs a new BlurBuffer.
     */
    public final float level;
    public int width;
    public int height;
    /**
     * Index 0 holds the horizontal result and index 1 the final result.
     */
    public final int[] frameBuffers = new int[2];
    public final int[] textures = new int[2];
    public GaussianBlurTextureRenderer horizontal;
    public GaussianBlurTextureRenderer vertical;
    /** Step the renderers were built for; -1 before the first prepare. */
    public int step = -1;

    public BlurBuffer(float level) {
        this.level = level;
    }

    /**
     * Creates the two frame buffers of the given size; false when one is incomplete.
     */
    public boolean init(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glGenFramebuffers(2, frameBuffers, 0);
        for (int i = 0; i < 2; i++) {
            // Each texture is made at the buffer's size and attached as its frame buffer's colour
            // target.
            textures[i] = GlUtils.createTexture(null, width, height, GLES20.GL_RGBA);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[i], 0);
            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            // Unbound before the status test, so a failure still leaves the default frame buffer
            // bound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                Logger.e(TAG, "frame buffer incomplete: 0x" + Integer.toHexString(status));
                // The buffers and textures made so far stay allocated; release frees them.
                return false;
            }
        }
        return true;
    }

    /**
     * Builds both passes for the step, in texels between taps; the shaders are rebuilt only when
     * the step changes.
     */
    public boolean prepare(int step) {
        // Calling again with the same step keeps the shaders. After a failed prepare, horizontal
        // is null and step is -1, so the next call rebuilds.
        if (step == this.step && horizontal != null) {
            return true;
        }
        // Frees the old pair first, which also resets step to -1 until both new passes prepare.
        releaseRenderers();
        horizontal = new GaussianBlurTextureRenderer(GaussianBlurTextureRenderer.Mode.HORIZONTAL, level);
        // The step becomes texture coordinates: step 2 at width 720 gives 2/720, about 0.00278 per
        // tap. The vertical pass divides by height instead.
        horizontal.setOffset((float) step / width);
        vertical = new GaussianBlurTextureRenderer(GaussianBlurTextureRenderer.Mode.VERTICAL, level);
        vertical.setOffset((float) step / height);
        // If either shader fails, both are dropped so a half-built pair is never used.
        if (!horizontal.prepare() || !vertical.prepare()) {
            releaseRenderers();
            return false;
        }
        this.step = step;
        return true;
    }

    /**
     * Blurs the texture and returns the texture holding the result.
     */
    public int render(int texture) {
        // The horizontal pass writes texture 0, which the vertical pass reads. The result lives in
        // texture 1, which the next render overwrites.
        draw(horizontal, texture, frameBuffers[0]);
        draw(vertical, textures[0], frameBuffers[1]);
        return textures[1];
    }

    public void release() {
        releaseRenderers();
        // Renderers go first, then the frame buffers, then the textures that were attached to
        // them.
        GLES20.glDeleteFramebuffers(2, frameBuffers, 0);
        GLES20.glDeleteTextures(2, textures, 0);
        GlUtils.checkGlError("release blur buffers");
    }

    private void draw(GaussianBlurTextureRenderer renderer, int texture, int frameBuffer) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // The viewport is set to the buffer size for each pass, since the caller's viewport may
        // differ.
        GLES20.glViewport(0, 0, width, height);
        renderer.updateTextureId(texture);
        renderer.drawFrame();
        // Rebinds the default frame buffer so later drawing no longer goes into the blur buffers.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void releaseRenderers() {
        if (horizontal != null) {
            horizontal.release();
            horizontal = null;
        }
        if (vertical != null) {
            vertical.release();
            vertical = null;
        }
        // Resetting step makes the next prepare rebuild, even for the same step.
        step = -1;
    }
}
