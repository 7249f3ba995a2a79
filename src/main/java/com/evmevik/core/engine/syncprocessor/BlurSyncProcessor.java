/*
 * Blurs video frames held as GL textures when enabled, swapping the packet's texture index for the
 * blurred result. doProcess checks the packet, makes sure a GaussianBlurFBORenderer exists for the
 * current frame size and blur strength, then draws through it; disabled packets pass through
 * untouched. The renderer is rebuilt only when width, height or strength change, while the radius
 * is applied on every frame. The GLES20 calls need a current GL context on the calling thread.
 */
package com.evmevik.core.engine.syncprocessor;

import android.opengl.GLES20;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.gles.util.GaussianBlurFBORenderer;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.pipeline.nodeinterfaces.BlurController;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;

import java.util.concurrent.atomic.AtomicBoolean;

public class BlurSyncProcessor extends BaseProcessor implements BlurController {

    /**
     * AtomicBoolean so setEnabled from another thread takes effect for the next frame.
     */
    public final AtomicBoolean enabled;

    // 半径
    public int radius;

    // 模糊强度 (0, 5]
    public float blurLevel;

    public GaussianBlurFBORenderer renderer;

    // 尽可能避免创建 GL 资源
    public int videoWidth, videoHeight;

    /**
     * Strength the current renderer was built with, compared against blurLevel to decide on a
     * rebuild.
     */
    private float rendererBlurLevel;

    public BlurSyncProcessor(String name) {
        super(name);
        this.enabled = new AtomicBoolean(false);
        blurLevel = 5.0F;
    }

    @Override
    public void setBlurRadius(int radius) {
        this.radius = radius;
    }

    @Override
    public void setBlurStrength(float blurLevel) {
        // Values outside (0, 5] are logged and ignored, keeping the previous strength; for example
        // 6 or 0 leave the default of 5 in place.
        if (blurLevel <= 0 || blurLevel > 5) {
            MLog.warn("BlurProcessor", "setBlurLevel invalid: " + blurLevel);
            return;
        }
        this.blurLevel = blurLevel;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        if (!enabled.get()) {
            return packet;
        }
        checkPacket(packet);
        if (!prepareRenderer(packet.getVideoFormat())) {
            throw new Processor.ProcessException("TextureRenderer prepare error");
        }
        int index = blurTexture(packet.getIndex());
        packet.setIndex(index);
        return packet;
    }

    public final void checkPacket(ExternalDataPacket packet) throws Processor.ProcessException {
        if (packet.getIndex() < 0) {
            throw new Processor.ProcessException("Invalid texture");
        }
        if (packet.getTextureType() != TextureRenderer.TextureType.NORMAL) {
            throw new Processor.ProcessException("Only support normal texture");
        }
        if (packet.getVideoFormat() == null) {
            throw new Processor.ProcessException("VideoFormat == null");
        }
        if (packet.getVideoFormat().getWidth() <= 0
                || packet.getVideoFormat().getHeight() <= 0) {
            throw new Processor.ProcessException("Invalid video size");
        }
    }

    public final int blurTexture(int textureId) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
        // If the renderer refuses the radius, the original texture id is returned so the frame
        // goes on unblurred.
        if (!renderer.setRadius(radius)) {
            return textureId;
        }
        int res = renderer.draw(textureId);
        // 完成而不是刷新
        GLES20.glFinish();
        return res;
    }

    public final boolean prepareRenderer(MVideoFormat format) {
        // After a 1280x720 frame at strength 5, another frame of that size and strength reuses the
        // renderer, while a change to strength 3 or a 1920x1080 frame releases it and builds a new
        // one.
        if (renderer != null && format.getWidth() == videoWidth && format.getHeight() == videoHeight
                && rendererBlurLevel == blurLevel) {
            return true;
        }
        if (renderer != null) {
            renderer.release();
        }
        videoWidth = format.getWidth();
        videoHeight = format.getHeight();
        rendererBlurLevel = blurLevel;
        renderer = new GaussianBlurFBORenderer(rendererBlurLevel);
        boolean ok = renderer.init(videoWidth, videoHeight);
        // Clearing the stored size on failure forces a rebuild attempt on the next frame instead
        // of reusing a renderer whose init failed.
        if (!ok) {
            videoWidth = 0;
            videoHeight = 0;
        }
        return ok;
    }


}
