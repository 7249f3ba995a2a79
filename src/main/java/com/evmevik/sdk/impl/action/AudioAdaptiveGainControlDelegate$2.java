/*
 * Task that passes its stored gain level to the adaptive gain controller of the delegate it
 * references.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioAdaptiveGainControlDelegate$2 extends IsolationThread.Task {
    public int gainLevel;
    public AudioAdaptiveGainControlDelegate delegate;

    @Override
    public void execute() {
        AudioAdaptiveGainControlDelegate.getAdaptiveGainController(delegate).setGainLevel(gainLevel);
    }
}
