/*
 * Task that closes the delegate's capture device controller; no status callback is fired.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioCaptureDeviceControlDelegate$2 extends IsolationThread.Task {
    public AudioCaptureDeviceControlDelegate delegate;

    @Override
    public void execute() {
        AudioCaptureDeviceControlDelegate.getCaptureDeviceController(delegate).close();
    }
}
