package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.sdk.interfaces.action.MSurfaceViewController;

/**
 * Forwards surface-view calls to the engine-side controller held in the field below; the
 * controller may be unset until setController runs.
 */
public class SurfaceViewControllerDelegate implements MSurfaceViewController {

    public SurfaceViewController controller;

    /**
     * Static accessor used by the posted task class; dereferences delegate, so a null delegate
     * throws.
     */
    public static SurfaceViewController getController(SurfaceViewControllerDelegate delegate) {
        return delegate.controller;
    }

    public void setController(SurfaceViewController controller) {
        this.controller = controller;
    }

}
