/*
 * Chooses and owns the surface that rendering draws to: a window surface when an Android Surface
 * has been set, otherwise a pbuffer of the video output size. create also records the EglCore, and
 * makeCurrent binds the surface. release destroys the surface, drops the Surface reference and
 * releases the context.
 */
package app.render.surface;

import android.view.Surface;

import app.render.egl.EglCore;

public class EglSurfaceManager {

    public Surface surface = null;
    public EglSurfaceBase eglSurface = null;
    public EglCore context = null;

    public Surface getSurface() {
        return surface;
    }

    public boolean makeCurrent() {
        if (null == eglSurface) {
            return false;
        }
        eglSurface.makeCurrent();
        return true;
    }

    public boolean create(EglCore eGLContext, int videoOutputWidth, int videoOutputHeight) {
        if (null == surface) {
            // Without a Surface, a zero width or height fails and nothing is created; for example,
            // 0 by 720 returns false.
            if (videoOutputWidth == 0 || videoOutputHeight == 0) {
                return false;
            }
            eglSurface = new PbufferEglSurface(eGLContext, videoOutputWidth, videoOutputHeight);
        } else {
            // The window surface is built with releaseOnDestroy set to false.
            eglSurface = new WindowEglSurface(eGLContext, surface, false);
        }
        context = eGLContext;

        return true;
    }

    public void release() {
        if (null == eglSurface) {
            return;
        }
        // The finally block clears the fields and releases the context even if destroy throws.
        try {
            if (eglSurface instanceof PbufferEglSurface) {
                ((PbufferEglSurface) eglSurface).destroy();
            } else if (eglSurface instanceof WindowEglSurface) {
                ((WindowEglSurface) eglSurface).destroy();
            }
        } finally {
            eglSurface = null;
            surface = null;
            if (null != context) {
                context.release();
            }
            context = null;
        }
    }


    /**
     * Only stores the reference, which takes effect at the next create.
     */
    public void setSurface(Surface vSurface) {
        if (surface != vSurface) {
            surface = vSurface;
        }
    }
}
