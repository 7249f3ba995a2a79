/*
 * Sets up EGL for GLES 2 rendering. The constructor gets and initialises the default display,
 * chooses an 8-bit RGBA config that can be recorded, and creates a context that can share objects
 * with another. Window and pbuffer surfaces are made from that config, made current with
 * makeCurrent and destroyed with releaseSurface. release tears down the context and the display.
 */
package app.render.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import log.Logger;

/**
 * One EGL display, config and GLES 2 context, optionally sharing another context; surfaces are
 * made on it and made current with it.
 */
public class EglCore {
    public static final String TAG = "EglCore";
    /** The config can render into a MediaCodec input surface. */
    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLConfig eglConfig;

    /**
     * Throws when no display or context can be had.
     */
    public EglCore(EGLContext sharedContext) {
        // A null shared context counts as none, so the new context shares nothing.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        // EGL writes the major version to version[0] and the minor version to version[1].
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            // Reset so release won't terminate a display that failed to initialise.
            eglDisplay = EGL14.EGL_NO_DISPLAY;
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] attribList = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one config is asked for, the first match EGL offers; a count of zero means nothing
        // matched.
        if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.length, numConfigs, 0)
                || numConfigs[0] <= 0) {
            throw new RuntimeException("unable to find a suitable EGLConfig");
        }
        eglConfig = configs[0];
        // Asks for a GLES 2 context, matching the renderable type the config requires.
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, sharedContext, contextAttribs, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("unable to create EGL context: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }

    public EGLContext getEglContext() {
        return eglContext;
    }

    public EGLSurface createWindowSurface(Object surface) {
        // EGL failures come back as EGL_NO_SURFACE instead of an exception, so the caller must
        // check the result.
        return EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, new int[]{EGL14.EGL_NONE}, 0);
    }

    public EGLSurface createOffscreenSurface(int width, int height) {
        int[] attribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        // A pbuffer needs no window; its size comes from the given width and height.
        return EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, attribs, 0);
    }

    public boolean makeCurrent(EGLSurface eglSurface) {
        // The same surface serves as both draw and read target.
        boolean ok = EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        if (!ok) {
            Logger.e(TAG, "eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
        return ok;
    }

    public void releaseSurface(EGLSurface eglSurface) {
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
    }

    public void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // The context is unbound before it is destroyed, so this thread holds no current
            // context.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            // eglReleaseThread frees this thread's EGL state before the display is terminated.
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        // The fields are reset even when nothing was set up, so a second release does nothing
        // more.
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglConfig = null;
    }
}
