/*
 * init creates the node's context, sharing BlurFilter's root, plus a 1x1 pbuffer, and starts the
 * thread. makeCurrent binds them on the calling thread. releaseResources frees the GL objects, and
 * release also stops the thread. init and both release methods are synchronized, so they never
 * overlap.
 */
package blur;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

import app.pipeline.MediaThread;
import app.render.egl.EglCore;
import log.Logger;

/**
 * A node's own EGL context, sharing the root one, with a small pbuffer surface to be current on,
 * and the thread that does the node's GL work.
 */
public class BlurState {
    public final String name;
    public final MediaThread thread;
    public EglCore eglCore;
    public EGLSurface offscreenSurface = EGL14.EGL_NO_SURFACE;

    public BlurState(String name) {
        this.name = name;
        this.thread = new MediaThread(name);
    }

    public MediaThread getThread() {
        return thread;
    }

    public EglCore getContext() {
        return eglCore;
    }

    /**
     * Creates the context and starts the thread; true at once when already done.
     */
    public synchronized boolean init(BlurFilter shared) {
        if (eglCore != null) {
            return true;
        }
        try {
            // Passes null to EglCore when shared is null or its root context could not be made.
            eglCore = new EglCore(shared == null ? null : shared.getEglContext());
            // The pbuffer is only 1x1, just so the context has a surface to be current on.
            offscreenSurface = eglCore.createOffscreenSurface(1, 1);
        } catch (RuntimeException e) {
            Logger.e(name, String.valueOf(e));
            // Frees whichever step succeeded, so a failed surface leaves no live context and the
            // next init starts from scratch.
            releaseResources();
            return false;
        }
        // This check stops a second init, after releaseResources, from starting a thread that is
        // already running.
        if (!thread.isRunning()) {
            thread.start();
        }
        return true;
    }

    /**
     * Makes the context current on the calling thread, which should be this state's thread.
     */
    public boolean makeCurrent() {
        if (eglCore == null) {
            Logger.e(name, "makeCurrent before init");
            return false;
        }
        return eglCore.makeCurrent(offscreenSurface);
    }

    /**
     * Releases the surface and the context; runs on the thread the context is current on.
     */
    public synchronized void releaseResources() {
        if (eglCore != null) {
            // The surface is freed first, then the context it was made with.
            if (offscreenSurface != EGL14.EGL_NO_SURFACE) {
                eglCore.releaseSurface(offscreenSurface);
                offscreenSurface = EGL14.EGL_NO_SURFACE;
            }
            eglCore.release();
            eglCore = null;
        }
    }

    /**
     * Releases what is left of the context and stops the thread.
     */
    public synchronized void release() {
        releaseResources();
        if (thread.isRunning()) {
            thread.stopAndJoin();
        }
    }
}
