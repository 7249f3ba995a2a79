/*
 * Caches the default display's width and height in static fields after the first lookup made with
 * a non-null context.
 */
package app.maintainer;

import android.content.Context;
import android.view.WindowManager;

public class ScreenSize {
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int getScreenWidth(Context context) {
        // Without a context the cached value is returned, which is 0 if nothing has been measured
        // yet.
        if (context == null) {
            return screenWidth;
        }
        // 0 means not yet measured, so a display that reports 0 is queried again on every call.
        if (screenWidth != 0) {
            return screenWidth;
        }
        // "window" is the window service name; once read, the width is not refreshed, for example
        // after rotation.
        screenWidth = ((WindowManager) context.getApplicationContext().getSystemService("window")).getDefaultDisplay().getWidth();
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return screenHeight;
        }
        if (screenHeight != 0) {
            return screenHeight;
        }
        screenHeight = ((WindowManager) context.getApplicationContext().getSystemService("window")).getDefaultDisplay().getHeight();
        return screenHeight;
    }
}
