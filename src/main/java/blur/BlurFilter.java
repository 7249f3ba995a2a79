/*
 * create and INSTANCE give the same object. getEglContext is synchronized, so concurrent first
 * calls make only one EglCore. A failed creation leaves eglCore null, so the next call tries
 * again.
 */
package blur;

import android.opengl.EGLContext;

import app.render.egl.EglCore;
import log.Logger;

/**
 * The process-wide root EGL context that every node's context shares, so textures made in one
 * node can be drawn in another. The context is created on first use.
 */
public class BlurFilter {
    public static final BlurFilter INSTANCE = new BlurFilter();

    public EglCore eglCore;

    public static BlurFilter create() {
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
                Logger.e("BlurFilter", String.valueOf(e));
                return null;
            }
        }
        return eglCore.getEglContext();
    }
}
