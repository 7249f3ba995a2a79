/*
 * Renders into a GL_TEXTURE_2D through a framebuffer object. create needs a current EGL context
 * and must run first: it makes an RGBA texture as colour attachment 0, adds an optional 16-bit
 * depth renderbuffer, and checks that the framebuffer is complete. bind and unbind wrap the
 * drawing that should land in the texture. release deletes every object, and each id of 0 means
 * that object does not exist.
 */
package com.evmevik.core.engine.media.gles.util;

import android.opengl.GLES20;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

/**
 * A framebuffer with a GL_TEXTURE_2D colour attachment (and optionally a depth buffer); drawing
 * between bind and unbind goes into the texture.
 */
public class FrameBufferObject implements _Core_ {

    /**
     * Zero means "not created". release tests each id against 0 and resets it to 0, so a repeated
     * release deletes nothing.
     */
    public int frameBufferId = 0;
    public int textureId = 0;
    public int depthBufferId = 0;
    public int width;
    public int height;

    /**
     * Needs a current EGL context; false when the framebuffer is incomplete, in which case nothing
     * is kept.
     */
    public boolean create(int width, int height, boolean withDepthBuffer) {
        // Deletes objects left from an earlier create before new ids overwrite these fields.
        release();
        this.width = width;
        this.height = height;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GlUtil.setTextureParameters(GLES20.GL_TEXTURE_2D);
        // Null data only allocates storage without uploading pixels, at 4 bytes a pixel: 256×256
        // takes 262144 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glGenFramebuffers(1, ids, 0);
        frameBufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        if (withDepthBuffer) {
            GLES20.glGenRenderbuffers(1, ids, 0);
            depthBufferId = ids[0];
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthBufferId);
            // The depth storage matches the texture size, as the attachments of one framebuffer
            // need.
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                    GLES20.GL_RENDERBUFFER, depthBufferId);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        }
        // The status must be read while this framebuffer is still bound. The next line then
        // restores the default framebuffer 0.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            MLog.error("FrameBufferObject", "framebuffer incomplete: 0x" + Integer.toHexString(status));
            // Deletes the texture, framebuffer and any depth buffer just generated, so the ids
            // return to 0.
            release();
            return false;
        }
        // For a complete framebuffer, the result is what GlUtil.checkGlError reports for this
        // step.
        return GlUtil.checkGlError("createFrameBuffer");
    }

    /**
     * Directs drawing into the texture, over its whole size.
     */
    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        // The viewport is global GL state. unbind does not restore it, so the caller must reset it
        // before drawing elsewhere.
        GLES20.glViewport(0, 0, width, height);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getTextureId() {
        return textureId;
    }

    public int getFrameBufferId() {
        return frameBufferId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Deletes whatever was created; safe to call more than once.
     */
    public void release() {
        // One array is reused for each delete call, since the GLES20 delete methods take an id
        // array.
        int[] ids = new int[1];
        if (depthBufferId != 0) {
            ids[0] = depthBufferId;
            GLES20.glDeleteRenderbuffers(1, ids, 0);
            depthBufferId = 0;
        }
        if (frameBufferId != 0) {
            ids[0] = frameBufferId;
            GLES20.glDeleteFramebuffers(1, ids, 0);
            frameBufferId = 0;
        }
        if (textureId != 0) {
            ids[0] = textureId;
            GLES20.glDeleteTextures(1, ids, 0);
            textureId = 0;
        }
    }
}
