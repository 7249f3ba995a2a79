/*
 * Reports camera availability and close events from an engine CameraController to SDK state
 * listeners. switchCamera and checkCameraAvailable run the same steps: they check whether the
 * requested facing is available and tell listeners the result. closeCamera tells listeners
 * onClose. Each task reads the controller and the listener deque when it executes.
 */
package com.evmevik.sdk.impl.action;

import androidx.annotation.NonNull;
import com.evmevik.core.engine.media.video.config.CameraConfiguration;

import com.evmevik.core.engine.pipeline.nodeinterfaces.CameraController;
import com.evmevik.sdk.interfaces.action.MCameraController;
import com.evmevik.sdk.interfaces.state.MCameraStateListener;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.concurrent.LinkedBlockingDeque;

public class CameraControlDelegate implements MCameraController {
    public CameraController cameraController;
    /**
     * A LinkedBlockingDeque built with no capacity, so its bound is Integer.MAX_VALUE. Its
     * iterator is weakly consistent, so listeners added during a notification loop do not cause
     * ConcurrentModificationException.
     */
    public LinkedBlockingDeque<MCameraStateListener> listeners;

    public CameraControlDelegate() {
        listeners = new LinkedBlockingDeque<>();
    }

    public static CameraController getCameraController(CameraControlDelegate delegate) {
        return delegate.cameraController;
    }

    public static LinkedBlockingDeque getListeners(CameraControlDelegate delegate) {
        return delegate.listeners;
    }

    public void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    /**
     * offer returns false only when the deque is full, which here takes Integer.MAX_VALUE
     * listeners. Duplicates are accepted and are notified once per entry.
     */
    @Override
    public boolean addStateListener(@NonNull MCameraStateListener listener) {
        return listeners.offer(listener);
    }

    public void switchCamera(final int cameraId) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // 0 selects the back camera, any other id the front one
                CameraConfiguration.Facing facing = cameraId == 0 ? CameraConfiguration.Facing.BACK : CameraConfiguration.Facing.FRONT;
                // Only availability is asked of the controller, and success is whatever
                // isFacingAvailable returns for the mapped facing; for example, id 2 is checked as
                // FRONT.
                boolean success = cameraController.isFacingAvailable(facing);
                for (MCameraStateListener listener : listeners) {
                    listener.onCameraStatusChanged(cameraId, success);
                }
            }
        });
    }

    /**
     * Listeners are notified in deque order after the controller has been queried.
     */
    public void closeCamera() {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                cameraController.isCameraOpen();
                for (MCameraStateListener listener : listeners) {
                    listener.onClose();
                }
            }
        });
    }

    public void checkCameraAvailable(final int cameraId) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // 0 selects the back camera, any other id the front one
                CameraConfiguration.Facing facing = cameraId == 0 ? CameraConfiguration.Facing.BACK : CameraConfiguration.Facing.FRONT;
                boolean success = cameraController.isFacingAvailable(facing);
                for (MCameraStateListener listener : listeners) {
                    listener.onCameraStatusChanged(cameraId, success);
                }
            }
        });
    }
}
