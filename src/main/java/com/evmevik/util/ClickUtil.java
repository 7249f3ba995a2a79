/*
 * Treats a call within 500 ms of the last accepted call as a fast click; only calls that return
 * false move lastClickTime forward.
 */
package com.evmevik.util;

public class ClickUtil {

    public static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
