/*
 * Forwards the SDK's truncation switch to an engine StreamTruncation inside a task given to
 * IsolationThread.runTaskImmediately.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamTruncation;
import com.evmevik.sdk.interfaces.action.MDataStreamTruncateController;
import com.evmevik.sdk.utils.IsolationThread;

public class DatsStreamTruncateControlDelegate implements MDataStreamTruncateController {
    /**
     * Volatile, so a task running on another thread sees the latest value written to it.
     */
    public volatile StreamTruncation truncation;

    public static StreamTruncation getTruncation(DatsStreamTruncateControlDelegate delegate) {
        return delegate.truncation;
    }

    public void setTruncationEnabled(final boolean enabled) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                truncation.setTruncationEnabled(enabled);
            }
        });
    }
}
