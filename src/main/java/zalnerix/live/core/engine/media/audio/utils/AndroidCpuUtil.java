/*
 * Requests native thread affinity for the device's exclusive CPU cores, as reported by
 * android.os.Process, through the ha_media library, and returns the native result.
 */
package zalnerix.live.core.engine.media.audio.utils;

import android.util.Log;

import androidx.annotation.Keep;

@Keep
public class AndroidCpuUtil {

    private static final String TAG = "AndroidCpuUtil";

    static {
        System.loadLibrary("ha_media");
    }

    private native static boolean native_setThreadAffinity(int[] cpuCores);

    private static int[] getExclusiveCores() {
        int[] cores = new int[0];
        // Devices without exclusive-core support throw here, and the empty array is then passed to
        // the native call instead.
        try {
            cores = android.os.Process.getExclusiveCores();
        } catch (RuntimeException e) {
            Log.w(TAG, "getExclusiveCores() is not supported on this device.");
        }
        return cores;
    }

    public static boolean setThreadAffinity() {
        return native_setThreadAffinity(getExclusiveCores());
    }
}
