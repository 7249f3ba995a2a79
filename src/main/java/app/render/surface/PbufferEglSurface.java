/*
 * An EGL surface that creates its offscreen pbuffer of the given size at construction.
 */
package app.render.surface;

import app.render.egl.EglCore;

public class PbufferEglSurface extends EglSurfaceBase {
    public PbufferEglSurface(EglCore context, int width, int height) {
        super(context);
        createPbuffer(width, height);
    }
}
