/*
 * Task that turns the delegate's beautify controller on or off according to its stored enabled
 * flag.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class AudioBeautifulControlDelegate$1 extends IsolationThread.Task {
    public boolean enabled;
    public AudioBeautifulControlDelegate delegate;

    @Override
    public void execute() {
        AudioBeautifulControlDelegate.getBeautifulController(delegate).setEnabled(enabled);
    }
}
