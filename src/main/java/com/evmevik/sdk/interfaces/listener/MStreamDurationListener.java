/*
 * Single callback that reports a new stream duration as a long.
 */
package com.evmevik.sdk.interfaces.listener;

public interface MStreamDurationListener {

    void onStreamDurationChanged(long duration);
}
