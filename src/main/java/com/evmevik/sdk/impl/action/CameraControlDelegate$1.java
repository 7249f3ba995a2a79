/*
 * Task that maps its camera id to a facing and asks the delegate's camera controller whether that
 * facing is available. It then reports the id and the result to every registered state listener.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.media.video.config.CameraConfiguration;
import com.evmevik.sdk.interfaces.state.MCameraStateListener;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.concurrent.LinkedBlockingDeque;

class CameraControlDelegate$1 extends IsolationThread.Task {
    public int cameraId;
    public CameraControlDelegate delegate;

    @Override
    public void execute() {
        // 0 selects the back camera, any other id the front one
        CameraConfiguration.Facing facing = cameraId == 0 ? CameraConfiguration.Facing.BACK : CameraConfiguration.Facing.FRONT;
        // For example, id 0 checks BACK, and id 1 or -1 checks FRONT.
        boolean success = CameraControlDelegate.getCameraController(delegate).isFacingAvailable(facing);

        for (MCameraStateListener listener : (LinkedBlockingDeque<MCameraStateListener>) CameraControlDelegate.getListeners(delegate)) {
            listener.onCameraStatusChanged(cameraId, success);
        }
    }
}
