/*
 * Contract for the SDK's video player. It covers setup through initPlayer with a context and an
 * optional ExoCache, then prepareSource, listener and render view, then start, pause, resume and
 * stop, and finally release. prepareSource reports success as a boolean; later events, including
 * integer error codes, arrive through Listener.
 */
package com.evmevik.sdk.impl.player;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The SDK's video player.
 */
public interface Player {

    void initPlayer(Context context, @Nullable ExoCache cache);

    boolean prepareSource(MMediaSource source);

    void setListener(Listener listener);

    void setRenderView(MRenderView renderView);

    void start();

    void pause();

    void resume();

    void stop();

    void release();

    interface Listener {
        void onPrepared();

        /**
         * True while the player waits for data, false once it plays again.
         */
        void onPlayingChanged(boolean isPlaying);

        void onPlaybackEnded();

        void onError(int error);
    }
}
