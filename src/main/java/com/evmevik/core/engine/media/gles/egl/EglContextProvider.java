package com.evmevik.core.engine.media.gles.egl;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.base.MediaThread;

/**
 * A node's own EGL context, sharing the root one, with a small pbuffer surface to be current on,
 * and the thread that does the node's GL work.
 */
public class EglContextProvider implements _Core_ {

    public final String name;
    public final MediaThread mediaThread;
    public EglCore eglCore;
    public EGLSurface offscreenSurface = EGL14.EGL_NO_SURFACE;

    public EglContextProvider(String name) {
        this.name = name;
        mediaThread = new MediaThread(name);
    }

    public MediaThread getMediaThread() {
        return mediaThread;
    }

    public EglCore getEglCore() {
        return eglCore;
    }

    /**
     * Starts the thread and creates the context; true at once when already done.
     */
    public synchronized boolean init(SharedEglContextProvider sharedContextProvider) {
        if (eglCore != null) {
            return true;
        }
        EGLContext sharedContext = sharedContextProvider == null ? null : sharedContextProvider.getEglContext();
        try {
            eglCore = new EglCore(sharedContext);
            offscreenSurface = eglCore.createOffscreenSurface(1, 1);
        } catch (RuntimeException e) {
            MLog.error(name, e);
            release();
            return false;
        }
        if (!mediaThread.isRunning()) {
            mediaThread.start();
        }
        return true;
    }

    /**
     * Makes the context current on the calling thread, which should be the media thread.
     */
    public boolean makeCurrent() {
        if (eglCore == null) {
            MLog.error(name, "makeCurrent before init");
            return false;
        }
        return eglCore.makeCurrent(offscreenSurface);
    }

    public synchronized void release() {
        if (eglCore != null) {
            if (offscreenSurface != EGL14.EGL_NO_SURFACE) {
                eglCore.releaseSurface(offscreenSurface);
                offscreenSurface = EGL14.EGL_NO_SURFACE;
            }
            eglCore.release();
            eglCore = null;
        }
        mediaThread.stopBlocking();
    }
}
