/*
 * Task that passes its stored enabled flag to the owner's noise suppression controller, which must
 * already be set.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class NoiseSuppressControlDelegate$1 extends IsolationThread.Task {
    public boolean enabled;
    public NoiseSuppressControlDelegate owner;

    @Override
    public void execute() {
        NoiseSuppressControlDelegate.getController(owner).setEnabled(enabled);
    }
}
