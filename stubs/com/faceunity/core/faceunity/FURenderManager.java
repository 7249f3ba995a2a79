// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.faceunity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.faceunity.core.callback.LocalOperateCallback;
import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.utils.FULogger;

/**
 * Set-up and licence checks. The stand-in has no licence service: every licence is refused,
 * through the callback's failure method.
 */
public final class FURenderManager {
    /**
     * The code given with a refused licence.
     */
    public static final int LICENSE_REFUSED = -1;

    private static final String LICENSE_REFUSED_MSG = "licence refused: the FaceUnity stand-in has no licence service";

    @Nullable
    private static String setupKey;

    @Nullable
    private static FULogger.LogLevel kitLogLevel;

    @Nullable
    private static FULogger.LogLevel coreLogLevel;

    private FURenderManager() {
    }

    /**
     * An extra set-up value given before the licence check.
     */
    public static synchronized void d(@NonNull final String key) {
        setupKey = key;
    }

    /**
     * Checks a licence.
     */
    public static void e(@NonNull final Context context, @NonNull final byte[] license,
                         @NonNull final OperateCallback callback) {
        callback.a(LICENSE_REFUSED, LICENSE_REFUSED_MSG);
    }

    /**
     * Checks a licence against local licence data.
     */
    public static void f(@NonNull final Context context, @NonNull final byte[] license,
                         @NonNull final byte[] localLicense, @NonNull final LocalOperateCallback callback) {
        callback.a(LICENSE_REFUSED, LICENSE_REFUSED_MSG);
    }

    /**
     * Sets the core log level.
     */
    public static void g(@NonNull final FULogger.LogLevel level) {
        setCoreDebug(level);
    }

    /**
     * Sets the kit log level.
     */
    public static void h(@NonNull final FULogger.LogLevel level) {
        setKitDebug(level);
    }

    /**
     * The core and kit levels are only stored here and nothing reads them back, so log output
     * never changes; the SDK applies the level to its own logging.
     */
    public static synchronized void setCoreDebug(@NonNull final FULogger.LogLevel level) {
        coreLogLevel = level;
    }

    public static synchronized void setKitDebug(@NonNull final FULogger.LogLevel level) {
        kitLogLevel = level;
    }
}
