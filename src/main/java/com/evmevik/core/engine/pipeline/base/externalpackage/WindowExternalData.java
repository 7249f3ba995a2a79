/*
 * Carries an output window as an Android Surface plus its wrapper, together with its size and a
 * visibility flag. copyFrom takes over the surface, wrapper and size from another instance of the
 * same class and leaves this instance's visible flag as it was.
 */
package com.evmevik.core.engine.pipeline.base.externalpackage;

import android.view.Surface;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.gles.window.WindowSurfaceWrapper;
import com.evmevik.core.engine.pipeline.CopyableExternalData;

public class WindowExternalData implements CopyableExternalData, _Core_ {
    public Surface surface;
    public WindowSurfaceWrapper surfaceWrapper;
    public int width;
    public int height;
    /**
     * Starts as false and changes only through setVisible.
     */
    public boolean visible;

    @Override
    public boolean copyFrom(CopyableExternalData other) {
        // Any other data type throws instead of returning false.
        if (!(other instanceof WindowExternalData)) {
            throw new RuntimeException("copyFrom error");
        }
        WindowExternalData copied = (WindowExternalData) other;
        // Only references are copied, so both holders then point at the same Surface and wrapper.
        // Releasing the Surface through one affects the other.
        setSurface(copied.getSurface());
        setSurfaceWrapper(copied.getSurfaceWrapper());
        setWidth(copied.getWidth());
        setHeight(copied.getHeight());
        return true;
    }

    public Surface getSurface() {
        return surface;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public WindowSurfaceWrapper getSurfaceWrapper() {
        return surfaceWrapper;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSurfaceWrapper(WindowSurfaceWrapper surfaceWrapper) {
        this.surfaceWrapper = surfaceWrapper;
    }
}
