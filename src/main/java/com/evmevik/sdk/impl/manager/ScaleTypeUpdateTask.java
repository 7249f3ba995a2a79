/*
 * Queued task that converts an SDK scale type to the core engine's type and applies it to the
 * controller held by a scale type delegate.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.sdk.interfaces.config.MImageScaleType;
import com.evmevik.sdk.utils.IsolationThread;

class ScaleTypeUpdateTask extends IsolationThread.Task {

    public MImageScaleType scaleType;
    public AbstractRecordManager.SurfaceViewImageScaleTypeControllerDelegate delegate;

    @Override
    public void execute() {
        // The delegate must already hold a controller from bindDelegates, otherwise this call
        // dereferences null.
        AbstractRecordManager.SurfaceViewImageScaleTypeControllerDelegate.getController(delegate)
                .setScaleType(MImageScaleType.convertCorerImageScaleType(scaleType), 0);
    }
}
