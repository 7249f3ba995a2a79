/*
 * Task that, when executed, converts a stored scale type and applies it through the stored
 * cooperation delegate's controller with index 1.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.sdk.interfaces.config.MImageScaleType;
import com.evmevik.sdk.utils.IsolationThread;

class CooperationRecordManagerImpl$CooperationImageScaleTypeControllerDelegate$1 extends IsolationThread.Task {
    public MImageScaleType imageScaleType;
    public CooperationRecordManagerImpl.CooperationImageScaleTypeControllerDelegate delegate;

    @Override
    public void execute() {
        // Index 1 is the only difference from the camera variant, which makes the same controller
        // call with 0.
        this.delegate.controller.setScaleType(MImageScaleType.convertCorerImageScaleType(this.imageScaleType), 1);
    }

    CooperationRecordManagerImpl$CooperationImageScaleTypeControllerDelegate$1(CooperationRecordManagerImpl.CooperationImageScaleTypeControllerDelegate delegate, MImageScaleType imageScaleType) {
        this.delegate = delegate;
        this.imageScaleType = imageScaleType;
    }
}
