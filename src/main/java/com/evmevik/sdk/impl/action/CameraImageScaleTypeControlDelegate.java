package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.sdk.interfaces.action.MCameraImageScaleTypeController;

/**
 * Holds the engine scale-type controller, which is null until setScaleTypeController assigns it.
 */
public class CameraImageScaleTypeControlDelegate implements MCameraImageScaleTypeController {
    public ImageScaleTypeController scaleTypeController;

    public static ImageScaleTypeController getScaleTypeController(CameraImageScaleTypeControlDelegate delegate) {
        return delegate.scaleTypeController;
    }

    public void setScaleTypeController(ImageScaleTypeController scaleTypeController) {
        this.scaleTypeController = scaleTypeController;
    }
}
