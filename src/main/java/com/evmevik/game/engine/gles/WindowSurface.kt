/*
 * Creates one EGL window surface in its constructor and routes make-current, swap and release
 * through the EglCore that made it; release it before that core.
 */
package com.evmevik.game.engine.gles

import android.opengl.EGL14
import android.opengl.EGLSurface

/**
 * An EGL window surface over a SurfaceTexture (or Surface), drawn with the given EglCore.
 */
class WindowSurface(private val eglCore: EglCore?, surface: Any?) {

    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    init {
        // A null core or surface throws IllegalArgumentException here, so a constructed instance
        // holds a real surface until release.
        eglSurface = requireNotNull(eglCore) { "EglCore is null" }.createWindowSurface(requireNotNull(surface) { "surface is null" })
    }

    fun makeCurrent() {
        eglCore?.makeCurrent(eglSurface)
    }

    fun swapBuffers(): Boolean = eglCore?.swapBuffers(eglSurface) ?: false

    /**
     * A second release is a no-op, since the surface is reset to EGL_NO_SURFACE.
     */
    fun release() {
        if (eglSurface !== EGL14.EGL_NO_SURFACE) {
            eglCore?.releaseSurface(eglSurface)
        }
        eglSurface = EGL14.EGL_NO_SURFACE
    }
}
