package com.evmevik.core.engine.media.gles.egl;

import android.opengl.EGLContext;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

/**
 * The process-wide root EGL context; every EglContextProvider shares it, so textures made in one
 * node can be sampled in another. It is created on first use.
 */
public class SharedEglContextProvider implements _Core_ {

    public static final SharedEglContextProvider INSTANCE = new SharedEglContextProvider();

    public EglCore eglCore;

    public static SharedEglContextProvider getSharedContext() {
        return INSTANCE;
    }

    /**
     * Null when no context can be created.
     */
    public synchronized EGLContext getEglContext() {
        if (eglCore == null) {
            try {
                eglCore = new EglCore(null);
            } catch (RuntimeException e) {
                MLog.error("SharedEglContextProvider", e);
                return null;
            }
        }
        return eglCore.getEglContext();
    }
}
