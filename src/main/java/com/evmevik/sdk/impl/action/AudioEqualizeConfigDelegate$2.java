/*
 * Task that switches the delegate's equalizer on or off according to its stored enabled flag.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioEqualizeConfigDelegate$2 extends IsolationThread.Task {
    public boolean enabled;
    public AudioEqualizeConfigDelegate delegate;

    @Override
    public void execute() {
        AudioEqualizeConfigDelegate.getEqualizeConfig(delegate).setEqualizeEnabled(enabled);
    }
}
