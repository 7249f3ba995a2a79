/*
 * Playback callbacks: start with an optional extra, completion, position and duration updates as
 * longs, and changes in the playing state.
 */
package com.evmevik.sdk.interfaces.listener;

import androidx.annotation.Nullable;

public interface MPlayingListener {
    void onPlayingStarted(@Nullable Object extra);

    void onPlayingCompleted();

    void onPlayingPositionChanged(long position);

    void onPlayingDurationChanged(long duration);

    void onPlayingStateChanged(boolean isPlaying);
}
