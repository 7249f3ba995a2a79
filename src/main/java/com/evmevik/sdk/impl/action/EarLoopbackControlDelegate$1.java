/*
 * Task that reads whether ear loopback is supported from its owner's controller and reports that
 * value to each registered listener through onEarLoopbackEnabledChanged.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.interfaces.state.MEarLoopbackStateListener;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.Iterator;

class EarLoopbackControlDelegate$1 extends IsolationThread.Task {
    public EarLoopbackControlDelegate owner;

    @Override
    public void execute() {
        // The owner and its controller must both be set before execute runs.
        boolean isEarLoopbackSupported = EarLoopbackControlDelegate.getController(owner).isEarLoopbackSupported();
        Iterator it = EarLoopbackControlDelegate.getListeners(owner).iterator();
        while (it.hasNext()) {
            ((MEarLoopbackStateListener) it.next()).onEarLoopbackEnabledChanged(isEarLoopbackSupported);
        }
    }
}
