package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents a listener for surface rendering.</strong></p>
 *
 * <ul>
 * <li>Surface available: {@link SurfaceRenderListener#onSurfaceRender(int, int)}</li>
 * </ul>
 */
public interface SurfaceRenderListener {

    /**
     * Called when the surface is available.
     *
     * @param width  the surface width.
     * @param height the surface height.
     */
    void onSurfaceRender(int width, int height);
}
