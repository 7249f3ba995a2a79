/*
 * An EGL surface that creates a window surface for the given Surface at construction and stores
 * that Surface and a releaseOnDestroy flag alongside it.
 */
package app.render.surface;

import android.view.Surface;

import app.render.egl.EglCore;

public class WindowEglSurface extends EglSurfaceBase {
    public boolean releaseOnDestroy;
    public Surface surface;

    public WindowEglSurface(EglCore context, Surface surface, boolean releaseOnDestroy) {
        super(context);
        createWindowSurface(surface);
        this.surface = surface;
        this.releaseOnDestroy = releaseOnDestroy;
    }
}
