/*
 * Applies an SDK image scale type to an engine ImageScaleTypeController inside a task given to
 * IsolationThread.runTaskImmediately.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.sdk.interfaces.action.MCameraImageScaleTypeController;
import com.evmevik.sdk.interfaces.config.MImageScaleType;
import com.evmevik.sdk.utils.IsolationThread;

public class CameraImageScaleTypeControlDelegate implements MCameraImageScaleTypeController {
    public ImageScaleTypeController scaleTypeController;

    public static ImageScaleTypeController getScaleTypeController(CameraImageScaleTypeControlDelegate delegate) {
        return delegate.scaleTypeController;
    }

    /**
     * Must be attached before a scale type task runs, since the task dereferences it.
     */
    public void setScaleTypeController(ImageScaleTypeController scaleTypeController) {
        this.scaleTypeController = scaleTypeController;
    }

    public void setImageScaleType(final MImageScaleType scaleType) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // The conversion from the SDK type to the core type happens inside the task when
                // it runs, and the second argument is always 0 here.
                scaleTypeController.setScaleType(MImageScaleType.convertCorerImageScaleType(scaleType), 0);
            }
        });
    }
}
