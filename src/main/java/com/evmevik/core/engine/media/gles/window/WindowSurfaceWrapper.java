/*
 * Ties one Android Surface to an EGL window surface created through an EglCore, and routes
 * make-current, buffer swaps and presentation timestamps to that pair. The Surface is set first,
 * then prepare creates the EGL surface. Before prepare and after release, eglCore is null, so the
 * other calls return false or do nothing.
 */
package com.evmevik.core.engine.media.gles.window;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.egl.EglCore;

/**
 * An EGL window surface over an Android Surface (a view's, or an encoder's input).
 */
public class WindowSurfaceWrapper implements _Core_ {

    public Surface surface;
    public EglCore eglCore;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Creates the window surface for the set Surface with the given context; the sizes are taken
     * from the Surface itself.
     */
    public boolean prepare(EglCore eglCore, int width, int height) {
        // Nothing is created for an unset or already invalid Surface, and the stored eglCore stays
        // unchanged in that case.
        if (eglCore == null || surface == null || !surface.isValid()) {
            return false;
        }
        this.eglCore = eglCore;
        // The context is kept before the result is checked, so a failed creation still leaves
        // eglCore set.
        eglSurface = eglCore.createWindowSurface(surface);
        return eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE;
    }

    public boolean makeCurrent() {
        return eglCore != null && eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore != null && eglCore.swapBuffers(eglSurface);
    }

    public void setPresentationTime(long nsecs) {
        if (eglCore != null) {
            eglCore.setPresentationTime(eglSurface, nsecs);
        }
    }

    /**
     * Destroys the window surface; the Surface itself stays with its owner.
     */
    public void release() {
        if (eglCore != null && eglSurface != EGL14.EGL_NO_SURFACE) {
            eglCore.releaseSurface(eglSurface);
        }
        // Both fields are reset even when no surface existed, so a second release does nothing and
        // prepare can run again.
        eglSurface = EGL14.EGL_NO_SURFACE;
        eglCore = null;
    }
}
