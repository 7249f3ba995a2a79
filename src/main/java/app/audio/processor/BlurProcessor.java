/*
 * Blurs the texture of each video frame when enabled and replaces the frame's texture id with the
 * blurred one. processBuffer validates the frame first. prepareRenderer then keeps one BlurBuffer
 * tied to the video width, height and blur level, rebuilding it when any of these changes. Finally
 * applyBlur clears the framebuffer and renders with the current step. The BlurControl setters only
 * change fields, and the next frame picks up their effect.
 */
package app.audio.processor;

import android.opengl.GLES20;

import zalnerix.live.core.engine.media.gles.renderer.TextureRenderer;
import zalnerix.live.core.engine.syncprocessor.base.Processor.ProcessException;

import java.util.concurrent.atomic.AtomicBoolean;

import app.filter.BlurControl;
import log.Logger;
import zalnerix.live.core.engine.syncprocessor.base.AudioFrame;
import zalnerix.live.core.engine.syncprocessor.base.Processor;
import app.render.blur.BlurBuffer;
import app.media2.EffectParams;

public class BlurProcessor extends Processor implements BlurControl {
    /**
     * AtomicBoolean so that setEnabled from another thread is seen; while disabled, frames are
     * returned without validation.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    public BlurBuffer renderer;
    public int width;
    public int height;
    /**
     * Read when a renderer is built; a new level rebuilds the renderer on the next frame.
     */
    public float blurLevel = 5;
    /**
     * Level the current renderer was built with; comparing it to blurLevel detects a change that
     * needs a rebuild.
     */
    private float rendererBlurLevel;
    public int blurStep;

    public BlurProcessor(String name) {
        super(name);
    }



    @Override
    public AudioFrame processBuffer(AudioFrame frame) throws ProcessException {
        if (!enabled.get()) {
            return frame;
        }
        checkInput(frame);
        // The renderer is rebuilt when the video size or the blur level changes; a failed init
        // throws for this frame.
        if (!prepareRenderer(frame.getVideoFormat())) {
            throw new ProcessException("TextureRenderer prepare error");
        }
        frame.setTextureId(applyBlur(frame.getTextureId()));
        return frame;
    }

    /**
     * Rejects a negative texture id, any texture type other than NORMAL, a missing video format
     * and a zero or negative size, each with its own message.
     */
    public final void checkInput(AudioFrame frame) throws ProcessException {
        if (frame.getTextureId() < 0) {
            throw new ProcessException("Invalid texture");
        }
        if (frame.getTextureType() != TextureRenderer.TextureType.NORMAL) {
            throw new ProcessException("Only support normal texture");
        }
        if (null == frame.getVideoFormat()) {
            throw new ProcessException("VideoFormat == null");
        }
        if (frame.getVideoFormat().getWidth() <= 0 || frame.getVideoFormat().getHeight() <= 0) {
            throw new ProcessException("Invalid video size");
        }
    }

    public final int applyBlur(int texture) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // If the renderer cannot prepare for the current step, the original texture is returned
        // unblurred and the frame still moves on.
        if (!renderer.prepare(blurStep)) {
            return texture;
        }
        int blurTexture = renderer.render(texture);
        // glFinish blocks until the queued GL work completes, so the blurred texture is complete
        // before the frame is handed on.
        GLES20.glFinish();
        return blurTexture;
    }

    public final boolean prepareRenderer(EffectParams format) {
        if (null != renderer) {
            if (format.getWidth() == width && format.getHeight() == height && rendererBlurLevel == blurLevel) {
                return true;
            }
        }

        // The old renderer is released before its replacement is built.
        if (null != renderer) {
            renderer.release();
        }

        width = format.getWidth();
        height = format.getHeight();
        rendererBlurLevel = blurLevel;
        renderer = new BlurBuffer(blurLevel);
        // On failure width and height are reset to 0, so on the next frame the size check fails
        // again and a new renderer is tried.
        if (!renderer.init(width, height)) {
            width = 0;
            height = 0;
            return false;
        }
        return true;
    }

    @Override
    public void setBlurLevel(float level) {
        // Only levels in (0, 5] are accepted. For example, 0 or 6 is logged and ignored, and the
        // previous level stays.
        if (level <=0 || level > 5) {
            Logger.warn("BlurProcessor", "setBlurLevel invalid: " + level);
            return;
        }
        blurLevel = level;
    }

    @Override
    public void setBlurStep(int step) {
        blurStep = step;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        enabled.set(isEnabled);
    }
}
