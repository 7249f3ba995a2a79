// Stand-in for the Cocos2d-x engine Java side (libcocos2dx, not published): only the members this project calls; the native methods are plain Java that keep the engine state the callers read.
package org.cocos2dx.lib;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The 2D canvas used by the game's scripts.
 */
public final class CanvasRenderingContext2DImpl {
    @Nullable
    private static Context context;

    private CanvasRenderingContext2DImpl() {
    }

    public static synchronized void init(@NonNull final Context context) {
        CanvasRenderingContext2DImpl.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void destroy() {
        context = null;
    }
}
