// Stand-in for the Cocos2d-x engine Java side (libcocos2dx, not published): only the members this project calls; the native methods are plain Java that keep the engine state the callers read.
package org.cocos2dx.lib;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Follows the device orientation for the game.
 */
public class Cocos2dxOrientationHelper {
    @NonNull
    private final Context context;

    private boolean listening;

    public Cocos2dxOrientationHelper(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * Stops following (the game is paused).
     */
    public void a() {
        listening = false;
    }

    /**
     * Follows again (the game is resumed).
     */
    public void b() {
        listening = true;
    }
}
