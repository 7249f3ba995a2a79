/*
 * Task that enables or disables the capo controller of its delegate using the stored flag.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioCapoControlDelegate$2 extends IsolationThread.Task {
    public boolean capoEnabled;
    public AudioCapoControlDelegate delegate;

    @Override
    public void execute() {
        AudioCapoControlDelegate.getCapoController(delegate).setEnabled(capoEnabled);
    }
}
