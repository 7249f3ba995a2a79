/*
 * Forwards stream switch requests from the SDK to an engine StreamSwitcher inside a task given to
 * IsolationThread.runTaskImmediately.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamSwitcher;
import com.evmevik.sdk.interfaces.action.MAudioStreamSwitchController;
import com.evmevik.sdk.utils.IsolationThread;

public class AudioStreamSwitchControlDelegate implements MAudioStreamSwitchController {
    public StreamSwitcher streamSwitcher;

    public static StreamSwitcher getStreamSwitcher(AudioStreamSwitchControlDelegate delegate) {
        return delegate.streamSwitcher;
    }

    public void setStreamSwitcher(StreamSwitcher streamSwitcher) {
        this.streamSwitcher = streamSwitcher;
    }

    /**
     * The stream number is passed unchanged, and the switcher attached by setStreamSwitcher is
     * read when the task runs.
     */
    public void switchStream(final int stream) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                streamSwitcher.switchStream(stream);
            }
        });
    }
}
