/*
 * Holds one EGL surface bound to an EglCore, either an offscreen pbuffer or a window surface, and
 * tracks its size. Each create method may be called only while no surface exists. destroy releases
 * the surface and resets the fields, which allows a new create.
 */
package app.render.surface;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

import app.render.egl.EglCore;

public class EglSurfaceBase {
    public EglCore context;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    /**
     * -1 means no known size; window surfaces leave both at -1.
     */
    public int width = -1;
    public int height = -1;

    public EglSurfaceBase(EglCore context) {
        this.context = context;
    }

    public void createPbuffer(int width, int height) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        eglSurface = context.createOffscreenSurface(width, height);
        this.width = width;
        this.height = height;
    }

    public void createWindowSurface(Object surface) {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            throw new IllegalStateException("surface already created");
        }
        eglSurface = context.createWindowSurface(surface);
    }

    public void makeCurrent() {
        context.makeCurrent(eglSurface);
    }

    public void destroy() {
        context.releaseSurface(eglSurface);
        eglSurface = EGL14.EGL_NO_SURFACE;
        width = -1;
        height = -1;
    }
}
