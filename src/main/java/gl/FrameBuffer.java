/*
 * Renders offscreen into a texture. setup allocates an RGBA texture and a framebuffer that uses it
 * as colour attachment; bind and unbind route drawing into it, and getTexture hands the texture
 * out for sampling. Both GL names live in one-element arrays because glGen and glDelete write and
 * read them there, and 0 means nothing is allocated. Every call needs a current GL context on the
 * calling thread.
 */
package gl;

import android.opengl.GLES20;

/**
 * An offscreen framebuffer whose colour attachment is one RGBA 2D texture: what is drawn between
 * bind and unbind lands in that texture.
 */
public class FrameBuffer {
    private final int[] framebuffer = {0};
    private final int[] texture = {0};

    /**
     * Creates the texture and the framebuffer at the given size, releasing an earlier setup first.
     * The texture samples linearly when linearFilter is set, else nearest. Returns false when the
     * framebuffer is not complete.
     */
    public boolean setup(int width, int height, boolean linearFilter) {
        // Dropping the earlier framebuffer and texture first lets setup run again, for example on
        // a resize, without leaking GL names.
        release();
        int filter = linearFilter ? GLES20.GL_LINEAR : GLES20.GL_NEAREST;
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        // The null data pointer only reserves width by height RGBA storage, which stays undefined
        // until something is drawn into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // The texture binding is left at 0 afterwards, not restored to whatever was bound before
        // the call.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture[0], 0);
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        // The default framebuffer is bound again before the status is returned. After a failed
        // setup the names stay allocated until release is called.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return status == GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getTexture() {
        return texture[0];
    }

    public void release() {
        // A zero name marks nothing allocated, so calling release twice, or before setup, deletes
        // nothing.
        if (framebuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            framebuffer[0] = 0;
        }
        if (texture[0] != 0) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture[0] = 0;
        }
    }
}
