/*
 * Builds one EGL display and context in the constructor and hands out window surfaces bound to
 * them. Each setup step throws a RuntimeException on failure, so a constructed instance always
 * holds a context; the surface calls then all use that display, and release tears everything down.
 * When a shared context is passed, the new context shares GL objects with it.
 */
package com.evmevik.game.engine.gles

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface

/**
 * The EGL display, config and context a render thread draws with, for the GLES version asked
 * (2 or 3) and the red, green, blue, alpha, depth and stencil sizes asked (GLTextureView.setEGLConfigChooser).
 */
class EglCore(sharedContext: EGLContext?, version: Int, private val configSizes: IntArray = intArrayOf(8, 8, 8, 8, 16, 8)) {

    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglConfig: EGLConfig? = null

    init {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay === EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }
        val versions = IntArray(2)
        // EGL writes the major and minor version into versions[0] and versions[1]; on failure the
        // display is reset so release skips it.
        if (!EGL14.eglInitialize(eglDisplay, versions, 0, versions, 1)) {
            eglDisplay = EGL14.EGL_NO_DISPLAY
            throw RuntimeException("unable to initialize EGL14")
        }
        createContext(sharedContext ?: EGL14.EGL_NO_CONTEXT, version)
        if (eglContext === EGL14.EGL_NO_CONTEXT) {
            throw RuntimeException("unable to create EGL context")
        }
    }

    private fun createContext(sharedContext: EGLContext, version: Int) {
        // Any version below 3 asks for the ES2 bit, but EGL_CONTEXT_CLIENT_VERSION receives the
        // version number unchanged.
        val renderableType = if (version >= 3) EGLExt.EGL_OPENGL_ES3_BIT_KHR else EGL14.EGL_OPENGL_ES2_BIT
        // configSizes is read as red, green, blue, alpha, depth, stencil; an array shorter than
        // six throws here.
        val attribList = intArrayOf(
            EGL14.EGL_RED_SIZE, configSizes[0],
            EGL14.EGL_GREEN_SIZE, configSizes[1],
            EGL14.EGL_BLUE_SIZE, configSizes[2],
            EGL14.EGL_ALPHA_SIZE, configSizes[3],
            EGL14.EGL_DEPTH_SIZE, configSizes[4],
            EGL14.EGL_STENCIL_SIZE, configSizes[5],
            EGL14.EGL_RENDERABLE_TYPE, renderableType,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // Only the first matching config is requested, and EGL treats these sizes as minimums;
        // with no match the method returns, the context stays EGL_NO_CONTEXT, and init turns that
        // into an exception.
        if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.size, numConfigs, 0) || numConfigs[0] == 0) {
            return
        }
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE)
        val context = EGL14.eglCreateContext(eglDisplay, configs[0], sharedContext, contextAttribs, 0)
        // Config and context are stored together only on success, so createWindowSurface always
        // uses the config the context was made with.
        if (EGL14.eglGetError() == EGL14.EGL_SUCCESS && context != null) {
            eglConfig = configs[0]
            eglContext = context
        }
    }

    fun createWindowSurface(surface: Any): EGLSurface {
        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
        // surface must be a type EGL14 accepts, such as a Surface or SurfaceTexture; the exception
        // message gives the EGL error in hex.
        val eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, surfaceAttribs, 0)
        if (eglSurface == null || eglSurface === EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("eglCreateWindowSurface failed: 0x" + Integer.toHexString(EGL14.eglGetError()))
        }
        return eglSurface
    }

    fun makeCurrent(eglSurface: EGLSurface) {
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    fun swapBuffers(eglSurface: EGLSurface): Boolean = EGL14.eglSwapBuffers(eglDisplay, eglSurface)

    fun releaseSurface(eglSurface: EGLSurface) {
        EGL14.eglDestroySurface(eglDisplay, eglSurface)
    }

    fun release() {
        if (eglDisplay !== EGL14.EGL_NO_DISPLAY) {
            // The context is unbound first so it can be destroyed, and the display is terminated
            // last; surfaces must be released before this, because releaseSurface would afterwards
            // pass EGL_NO_DISPLAY.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(eglDisplay)
        }
        // These resets make a second release skip the EGL calls.
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglConfig = null
    }
}
