// Stand-in for the Cocos2d-x engine Java side (libcocos2dx, not published): only the members this project calls; the native methods are plain Java that keep the engine state the callers read.
package org.cocos2dx.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge between the game's scripts and Java. The stand-in has no script engine: scripts are
 * not run and give no result.
 */
public final class Cocos2dxJavascriptJavaBridge {
    /**
     * Java side of a bridge the scripts call.
     */
    public interface JsCallNativeInterface {
        void onCallNative(@NonNull String data);

        void register();
    }

    @NonNull
    private static final Map<String, JsCallNativeInterface> callNativeInterfaces = new HashMap<>();

    private Cocos2dxJavascriptJavaBridge() {
    }

    /**
     * Registers the Java side of a bridge under a name; null removes it.
     */
    public static void setCallNativeInterface(@NonNull final String name, @Nullable final JsCallNativeInterface callNativeInterface) {
        synchronized (callNativeInterfaces) {
            if (callNativeInterface == null) {
                callNativeInterfaces.remove(name);
            } else {
                callNativeInterfaces.put(name, callNativeInterface);
            }
        }
    }

    /**
     * Runs a script; false, as no script engine runs it.
     */
    public static boolean evalString(@NonNull final String script) {
        return false;
    }

    /**
     * Runs a script and gives its result; null, as no script engine runs it.
     */
    @Nullable
    public static String evalStringWithResult(@NonNull final String script) {
        return null;
    }
}
