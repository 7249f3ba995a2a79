/*
 * Task that forwards its stored volume value, unchanged, to the owner's ear loopback controller
 * when executed.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class EarLoopbackControlDelegate$3 extends IsolationThread.Task {
    public EarLoopbackControlDelegate owner;
    public int value;

    @Override
    public void execute() {
        EarLoopbackControlDelegate.getController(owner).setEarLoopbackVolume(this.value);
    }
}
