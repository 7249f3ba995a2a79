package com.evmevik.core.engine.media.gles.texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.gles.util.GlUtil;

/**
 * An external OES texture with the SurfaceTexture and Surface that feed it (camera or decoder
 * output). Needs a current EGL context to create, update and release.
 */
public class ExternalTextureObject implements _Core_ {

    public int textureId = 0;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public boolean create() {
        if (surfaceTexture != null) {
            return true;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        if (textureId == 0) {
            MLog.error("ExternalTextureObject", "glGenTextures failed");
            return false;
        }
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GlUtil.setTextureParameters(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        surfaceTexture = new SurfaceTexture(textureId);
        surface = new Surface(surfaceTexture);
        return true;
    }

    public int getTextureId() {
        return textureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * Latches the newest frame into the texture; false before create.
     */
    public boolean updateTexImage() {
        if (surfaceTexture == null) {
            return false;
        }
        surfaceTexture.updateTexImage();
        return true;
    }

    /**
     * Timestamp in nanoseconds of the frame last latched.
     */
    public long getTimestamp() {
        return surfaceTexture == null ? 0 : surfaceTexture.getTimestamp();
    }

    public void getTransformMatrix(float[] matrix) {
        if (surfaceTexture != null) {
            surfaceTexture.getTransformMatrix(matrix);
        }
    }

    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
    }
}
