package com.evmevik.core.engine.pipeline.nodeinterfaces;

import android.view.View;

/**
 * <p><strong>Represents that the node supports surface view.</strong></p>
 * <p>Feature:</p>
 *
 * <ul>
 * <li>Set output surface view: {@link #setSurfaceView(View)}</li>
 * </ul>
 *
 * @see SurfaceRenderListener
 */
public interface SurfaceViewController {

    /**
     * Set output surface view.
     */
    void setSurfaceView(View view);
}
