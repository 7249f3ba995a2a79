/*
 * Drives an engine audio capture device from the SDK, opening and closing it inside tasks handed
 * to IsolationThread.runTaskImmediately. An open is followed by a status callback so that
 * listeners learn of the change, while a close fires none.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCaptureDeviceController;
import com.evmevik.sdk.interfaces.action.MAudioCaptureDeviceController;
import com.evmevik.sdk.interfaces.action.MAudioEffectControllerStatusCallback;
import com.evmevik.sdk.utils.IsolationThread;

public class AudioCaptureDeviceControlDelegate implements MAudioCaptureDeviceController {
    public AudioCaptureDeviceController captureDeviceController;
    /**
     * Invoked after each open, so it has to be non-null whenever an open task runs.
     */
    public MAudioEffectControllerStatusCallback effectControllerStatusCallback;

    public static AudioCaptureDeviceController getCaptureDeviceController(AudioCaptureDeviceControlDelegate delegate) {
        return delegate.captureDeviceController;
    }

    public static MAudioEffectControllerStatusCallback getEffectControllerStatusCallback(AudioCaptureDeviceControlDelegate delegate) {
        return delegate.effectControllerStatusCallback;
    }

    public void setCaptureDeviceController(AudioCaptureDeviceController captureDeviceController) {
        this.captureDeviceController = captureDeviceController;
    }

    public void open() {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // The device is opened first so the callback fires only after that call returns;
                // if open throws, the callback is skipped.
                captureDeviceController.open();
                effectControllerStatusCallback.onStatusChanged();
            }
        });
    }

    public void close() {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                captureDeviceController.close();
            }
        });
    }
}
