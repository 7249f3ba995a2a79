/*
 * Task that opens the delegate's capture device and then notifies its effect controller status
 * callback, in that order.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioCaptureDeviceControlDelegate$1 extends IsolationThread.Task {
    public AudioCaptureDeviceControlDelegate delegate;

    @Override
    public void execute() {
        AudioCaptureDeviceControlDelegate.getCaptureDeviceController(delegate).open();
        AudioCaptureDeviceControlDelegate.getEffectControllerStatusCallback(delegate).onStatusChanged();
    }
}
