/*
 * Task that asks the delegate's stream switcher to switch to the stream number it stores.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioStreamSwitchControlDelegate$1 extends IsolationThread.Task {
    public int stream;
    public AudioStreamSwitchControlDelegate delegate;

    @Override
    public void execute() {
        AudioStreamSwitchControlDelegate.getStreamSwitcher(delegate).switchStream(stream);
    }
}
