/*
 * Called when a seek ends; the flag tells the listener whether a frame should be rendered.
 */
package com.evmevik.sdk.interfaces.listener;

public interface MSeekListener {
    void onSeekComplete(boolean shouldRender);
}
