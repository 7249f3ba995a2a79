// Stand-in for the Cocos2d-x engine Java side (libcocos2dx, not published): only the members this project calls; the native methods are plain Java that keep the engine state the callers read.
package org.cocos2dx.lib;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Keeps whether the game holds audio focus. The stand-in plays no sound, so it takes focus from no
 * other player.
 */
public final class Cocos2dxAudioFocusManager {
    private static boolean focused;

    private Cocos2dxAudioFocusManager() {
    }

    /**
     * The game, shown in this view, wants audio focus (it resumed).
     */
    public static synchronized void c(@Nullable final View gameView) {
        focused = gameView != null;
    }

    /**
     * The game gives up audio focus (it paused or ended).
     */
    public static synchronized void d() {
        focused = false;
    }
}
