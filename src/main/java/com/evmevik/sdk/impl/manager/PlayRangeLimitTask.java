/*
 * Isolation-thread task that hands a stored start and end to setPlayRange on the manager owning
 * the delegate, which PlayRangeLimitControllerDelegate.setPlayRange posts.
 */
package com.evmevik.sdk.impl.manager;

import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.utils.IsolationThread;

class PlayRangeLimitTask extends IsolationThread.Task {
    public SoloRecordManagerImpl.PlayRangeLimitControllerDelegate delegate;
    public MNanosecond start;
    public MNanosecond end;

    @Override
    public void execute() {
        SoloRecordManagerImpl.PlayRangeLimitControllerDelegate.getManager(this.delegate).setPlayRange(start, end);
    }
}
