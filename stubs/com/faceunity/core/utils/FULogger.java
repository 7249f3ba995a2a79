// Stand-in for the FaceUnity SDK 8.x (not served): only the members this project calls, under the names it calls them by.
package com.faceunity.core.utils;

/**
 * The SDK's logger.
 */
public final class FULogger {
    private FULogger() {
    }

    public enum LogLevel {
        WARN
    }
}
