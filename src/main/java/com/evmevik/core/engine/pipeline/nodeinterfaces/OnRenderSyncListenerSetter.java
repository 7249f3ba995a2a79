package com.evmevik.core.engine.pipeline.nodeinterfaces;

/**
 * <p><strong>Represents the setter for {@link OnRenderProcessListener}.</strong></p>
 *
 * @see OnRenderProcessListener
 */
public interface OnRenderSyncListenerSetter {


    /**
     * Set on real time render synchronous listener.
     *
     * @param listener the listener.
     */
    void setOnRenderSyncListener(final OnRenderProcessListener listener);
}
