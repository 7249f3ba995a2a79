// Stand-in for the Cocos2d-x engine Java side (libcocos2dx, not published): only the members this project calls; the native methods are plain Java that keep the engine state the callers read.
package org.cocos2dx.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The engine's entry points. The stand-in runs no game: it keeps the engine state, the surface and
 * the running flags, and a started engine reports itself launched at once.
 */
public final class Cocos2dxLib {
    /**
     * Life of the one engine object.
     */
    public enum EngineState {
        IDLE,
        PREPARE,
        LAUNCH,
        DESTROYING
    }

    /**
     * Told how engine start-up ended, and of game exceptions.
     */
    public interface OnGameEngineStartListener {
        void onGameEngineInitialized(int statusCode);

        void onGameEngineException(@Nullable String detail, @Nullable String domain, @Nullable String name);
    }

    /**
     * Told when the engine has changed game.
     */
    public interface OnGameEngineChangeGameListener {
        void onGameEngineChangeGamed();
    }

    @NonNull
    private static volatile EngineState engineState = EngineState.IDLE;

    private static boolean loaded;
    private static volatile boolean launching;
    private static boolean running;
    private static boolean paused;
    private static int surfaceWidth;
    private static int surfaceHeight;
    private static int viewWidth;
    private static int viewHeight;
    @Nullable
    private static String initArgs;

    private Cocos2dxLib() {
    }

    /**
     * Loads the engine library; true once it is loaded. The stand-in needs no native library.
     */
    public static synchronized boolean load() {
        loaded = true;
        return loaded;
    }

    /**
     * The message for a start-up status code.
     */
    @NonNull
    public static String getStatusMsg(final int code) {
        switch (code) {
            case 0:
                return "success";
            case -6:
                return "the last game engine object is still being destroyed";
            case -7:
                return "there already exists a game engine object";
            case -8:
                return "the game resources are missing";
            case -9:
                return "the game initialization was canceled";
            case -10:
                return "the game view was attached twice";
            case -14:
                return "the game engine library failed to load";
            default:
                return "game engine status " + code;
        }
    }

    @NonNull
    public static EngineState getEngineState() {
        return engineState;
    }

    public static void setEngineState(@NonNull final EngineState state) {
        engineState = state;
    }

    /**
     * Starts the engine on a surface; the listener hears the start-up status (0: launched).
     */
    public static void nativeInit(final int width, final int height, @Nullable final String args,
                                  @Nullable final OnGameEngineStartListener listener) {
        synchronized (Cocos2dxLib.class) {
            launching = true;
            surfaceWidth = width;
            surfaceHeight = height;
            initArgs = args;
            running = true;
            paused = false;
            launching = false;
        }
        if (listener != null) {
            listener.onGameEngineInitialized(0);
        }
    }

    /**
     * Whether a start-up is under way.
     */
    public static boolean nativeIsLaunching() {
        return launching;
    }

    /**
     * Tears the engine down; true when there was one to tear down.
     */
    public static synchronized boolean nativeReleaseSyncGLThread() {
        final boolean wasRunning = running;
        running = false;
        paused = false;
        return wasRunning;
    }

    /**
     * Draws one frame; with no game there is nothing to draw.
     */
    public static void nativeRender() {
    }

    public static synchronized void nativeOnSurfaceChanged(final int width, final int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public static synchronized void nativeOnSizeChanged(final int width, final int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public static synchronized void nativeOnPause() {
        paused = true;
    }

    public static synchronized void nativeOnResume() {
        paused = false;
    }

    /**
     * Touch and key input; with no game there is nobody to deliver it to.
     */
    public static void nativeTouchesBegin(final int id, final float x, final float y) {
    }

    public static void nativeTouchesMove(@NonNull final int[] ids, @NonNull final float[] xs, @NonNull final float[] ys) {
    }

    public static void nativeTouchesEnd(final int id, final float x, final float y) {
    }

    public static void nativeTouchesCancel(@NonNull final int[] ids, @NonNull final float[] xs, @NonNull final float[] ys) {
    }

    public static void nativeKeyEvent(final int keyCode, final boolean isPressed) {
    }

    /**
     * Optimises a downloaded game's script bytecode in place; the stand-in compiles no script, so
     * the files are left as they are.
     */
    public static void nativeOptBcGame(@Nullable final String gamePath, final boolean force) {
    }
}
