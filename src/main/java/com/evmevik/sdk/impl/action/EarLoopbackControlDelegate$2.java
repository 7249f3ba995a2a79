/*
 * Task that reads whether ear loopback is enabled from its owner's controller and reports it to
 * each listener through onEarLoopbackActiveChanged.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.interfaces.state.MEarLoopbackStateListener;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.Iterator;

class EarLoopbackControlDelegate$2 extends IsolationThread.Task {
    public EarLoopbackControlDelegate owner;

    @Override
    public void execute() {
        // The value is read once, so every listener in one pass gets the same answer.
        boolean isEarLoopbackEnabled = EarLoopbackControlDelegate.getController(owner).isEarLoopbackEnabled();
        Iterator it = EarLoopbackControlDelegate.getListeners(owner).iterator();
        while (it.hasNext()) {
            ((MEarLoopbackStateListener) it.next()).onEarLoopbackActiveChanged(isEarLoopbackEnabled);
        }
    }
}
