package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.util.Time;

/**
 * Represents listener of {@link OnRenderSyncListenerSetter},
 * you need call {@link OnRenderSyncListenerSetter#setOnRenderSyncListener(OnRenderProcessListener)}
 * first to ensure call back work.
 */
public interface OnRenderProcessListener {

    /**
     * Real time node render synchronous handle.
     */
    void onRenderProcess(Time currentTime);
}
