// Stand-in for the Cocos2d-x engine Java side (libcocos2dx, not published): only the members this project calls; the native methods are plain Java that keep the engine state the callers read.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Engine helpers bound to the game view.
 */
public final class Cocos2dxHelper {
    /**
     * Told of game frame-rate and pause/resume changes.
     */
    public interface OnGameInfoUpdatedListener {
        /**
         * The game resumed.
         */
        void c();

        /**
         * The measured frame rate.
         */
        void d(float fps);

        /**
         * The game paused.
         */
        void f();
    }

    @Nullable
    private static Context context;

    @Nullable
    private static View gameView;

    private static int preferredFramesPerSecond;

    @Nullable
    private static OnGameInfoUpdatedListener onGameInfoUpdatedListener;

    private Cocos2dxHelper() {
    }

    public static synchronized void init(@NonNull final Context context, @NonNull final View gameView) {
        Cocos2dxHelper.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Cocos2dxHelper.gameView = gameView;
    }

    public static synchronized void release() {
        context = null;
        gameView = null;
    }

    public static synchronized void setPreferredFramesPerSecond(final int fps) {
        preferredFramesPerSecond = fps;
    }

    @Nullable
    public static synchronized OnGameInfoUpdatedListener getOnGameInfoUpdatedListener() {
        return onGameInfoUpdatedListener;
    }
}
