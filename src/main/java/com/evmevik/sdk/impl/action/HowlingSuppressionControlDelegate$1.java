/*
 * Task that passes its stored enabled flag to the owner's howling suppression controller, which
 * must be set first.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class HowlingSuppressionControlDelegate$1 extends IsolationThread.Task {
    public boolean enabled;
    public HowlingSuppressionControlDelegate owner;

    @Override
    public void execute() {
        HowlingSuppressionControlDelegate.getController(owner).setEnabled(enabled);
    }
}
