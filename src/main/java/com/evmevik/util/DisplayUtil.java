/*
 * Measures the screen width and height once through the window manager and caches each in a static
 * field, so later calls skip the measurement.
 */
package com.evmevik.util;

import android.content.Context;
import android.view.WindowManager;

public class DisplayUtil {
    public static int screenWidth=0;
    public static int screenHeight=0;

    /**
     * get screenWidth
     */
    public static int getScreenWidth(Context context) {
        // A null context returns the cached width, which is 0 if it was never measured. A measured
        // width of 0 is measured again on the next call.
        if (context == null) {
            return screenWidth;
        }

        if (screenWidth!= 0) {
            return screenWidth;
        }
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return screenHeight;
        }

        if (screenHeight!= 0) {
            return screenHeight;
        }
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        return screenHeight;
    }
}
