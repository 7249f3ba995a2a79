/*
 * Task that, when executed, converts a stored scale type and applies it through the stored
 * delegate's controller with index 0.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.sdk.interfaces.config.MImageScaleType;
import com.evmevik.sdk.utils.IsolationThread;

class CooperationRecordManagerImpl$CameraImageScaleTypeControllerDelegate$1 extends IsolationThread.Task {
    public MImageScaleType imageScaleType;
    public CooperationRecordManagerImpl.CameraImageScaleTypeControllerDelegate delegate;

    @Override
    public void execute() {
        // The controller is read when the task runs, not when it is built, so the delegate's
        // setController must have been called first.
        this.delegate.controller.setScaleType(MImageScaleType.convertCorerImageScaleType(this.imageScaleType), 0);
    }

    CooperationRecordManagerImpl$CameraImageScaleTypeControllerDelegate$1(CooperationRecordManagerImpl.CameraImageScaleTypeControllerDelegate delegate, MImageScaleType imageScaleType) {
        this.delegate = delegate;
        this.imageScaleType = imageScaleType;
    }
}
