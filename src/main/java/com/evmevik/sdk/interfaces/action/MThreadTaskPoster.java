package com.evmevik.sdk.interfaces.action;

import com.evmevik.sdk.utils.IsolationThread;

/**
 * Runs SDK tasks on the manager's thread.
 */
public interface MThreadTaskPoster {

    /**
     * The flag tells whether the caller is already on the manager's thread.
     */
    void post(IsolationThread.Task task, boolean isManagerThread);
}
