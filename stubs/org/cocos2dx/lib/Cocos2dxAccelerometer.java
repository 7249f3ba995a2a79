// Stand-in for the Cocos2d-x engine Java side (libcocos2dx, not published): only the members this project calls; the native methods are plain Java that keep the engine state the callers read.
package org.cocos2dx.lib;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Feeds the accelerometer to the game.
 */
public class Cocos2dxAccelerometer {
    private static float lastX;
    private static float lastY;
    private static float lastZ;
    private static long lastTimestamp;

    @NonNull
    private final Context context;

    private boolean enabled;

    public Cocos2dxAccelerometer(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * Stops feeding readings (the game is paused).
     */
    public void a() {
        enabled = false;
    }

    /**
     * Starts feeding readings (the game is resumed).
     */
    public void b() {
        // This only sets a flag and registers no sensor listener, so no sensor reading arrives.
        // Cocos2d-x's accelerometer registers a SensorManager listener when enabled.
        enabled = true;
    }

    /**
     * Stops for good (the game is released).
     */
    public void c() {
        enabled = false;
    }

    /**
     * A reading for the game.
     */
    public static synchronized void onSensorChanged(final float x, final float y, final float z, final long timestamp) {
        lastX = x;
        lastY = y;
        lastZ = z;
        lastTimestamp = timestamp;
    }
}
