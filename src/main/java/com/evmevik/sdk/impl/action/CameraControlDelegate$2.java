/*
 * Task that queries the delegate's camera controller with isCameraOpen and then calls onClose on
 * every registered state listener, whatever that query returned.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.interfaces.state.MCameraStateListener;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.concurrent.LinkedBlockingDeque;

class CameraControlDelegate$2 extends IsolationThread.Task {
    public CameraControlDelegate delegate;

    @Override
    public void execute() {
        CameraControlDelegate.getCameraController(delegate).isCameraOpen();
        for (MCameraStateListener listener : (LinkedBlockingDeque<MCameraStateListener>) CameraControlDelegate.getListeners(delegate)) {
            listener.onClose();
        }
    }
}
