/*
 * Turns a flag in the ha_media native library on or off. The static initializer loads that library
 * first, so native_setEnabled can be resolved on the first call.
 */
package zalnerix.live.core.engine.utils;

import androidx.annotation.Keep;

@Keep
public class EasterEgg {

    static {
        System.loadLibrary("ha_media");
    }

    public static void setEnabled(boolean enabled) {
        native_setEnabled(enabled);
    }

    private static native void native_setEnabled(boolean enabled);

}
