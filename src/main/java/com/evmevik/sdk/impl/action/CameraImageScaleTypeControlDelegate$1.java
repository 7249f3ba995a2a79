/*
 * Task that converts its stored SDK scale type to the core type and applies it to the delegate's
 * scale type controller, with a second argument of 0.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.interfaces.config.MImageScaleType;
import com.evmevik.sdk.utils.IsolationThread;

class CameraImageScaleTypeControlDelegate$1 extends IsolationThread.Task {
    public MImageScaleType scaleType;
    public CameraImageScaleTypeControlDelegate delegate;

    @Override
    public void execute() {
        CameraImageScaleTypeControlDelegate.getScaleTypeController(delegate).setScaleType(MImageScaleType.convertCorerImageScaleType(scaleType), 0);
    }
}
