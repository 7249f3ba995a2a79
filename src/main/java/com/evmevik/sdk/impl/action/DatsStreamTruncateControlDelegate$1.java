/*
 * Task that switches truncation on or off on its delegate's truncation object using the stored
 * enabled flag.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.utils.IsolationThread;

class DatsStreamTruncateControlDelegate$1 extends IsolationThread.Task {
    public boolean enabled;
    public DatsStreamTruncateControlDelegate delegate;

    @Override
    public void execute() {
        DatsStreamTruncateControlDelegate.getTruncation(delegate).setTruncationEnabled(enabled);
    }
}
