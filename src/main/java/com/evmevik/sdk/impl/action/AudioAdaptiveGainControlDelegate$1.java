/*
 * Task that switches adaptive gain on or off on its delegate's controller, using the flag stored
 * in adaptive.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioAdaptiveGainControlDelegate$1 extends IsolationThread.Task {
    public boolean adaptive;
    public AudioAdaptiveGainControlDelegate delegate;

    @Override
    public void execute() {
        AudioAdaptiveGainControlDelegate.getAdaptiveGainController(delegate).setAdaptive(adaptive);
    }
}
