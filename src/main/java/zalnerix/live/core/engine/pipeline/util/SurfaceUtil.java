package zalnerix.live.core.engine.pipeline.util;

import android.graphics.Bitmap;
import android.view.Surface;

import androidx.annotation.Keep;

/**
 * Draws bitmaps onto surfaces through native code
 */
@Keep
public class SurfaceUtil {
    static {
        // The native drawing method cannot be called until this library has loaded.
        System.loadLibrary("ha_media");
    }

    /**
     * Only static methods, so no instances are made.
     */
    private SurfaceUtil() {
    }

    /**
     * Draws the bitmap onto the surface
     *
     * @param surface : surface to draw on
     * @param bitmap  : bitmap to draw on surface
     */
    public static void drawBitmap(Surface surface, Bitmap bitmap) {
        // The surface and bitmap go to native code as they are; nothing is checked here.
        native_drawBitmap(surface, bitmap);
    }

    private static native void native_drawBitmap(Surface surface, Bitmap bitmap);
}
