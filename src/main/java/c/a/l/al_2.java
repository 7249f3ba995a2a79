/*
 * Keeps static state for a native library and a battery check. initNative stores an int and loads
 * the "atx" library under the class lock, returning false if loading fails. The receiver sets the
 * charging flag once a plugged-in battery reports an implausible power, then unregisters itself.
 */
package c.a.l;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.annotation.Keep;

public class al_2 {
    @Keep
    private static boolean b = false;
    @Keep
    private static int pp;
    @Keep
    private static final String LIBNAME = "atx";
    @Keep
    private static final BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras default to -1, and the condition below rejects that value, so
            // incomplete intents change nothing.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            int current = ((BatteryManager)context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            // Volts times amps above 300 W is not a plausible charging power
            if ((plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) &&
                voltage != -1 && current != -1 && (Math.abs(voltage / 1e3f * (current / 1e6f)) > 3e2f)) {
                setCharging(true);
                // Unregistering stops further callbacks after the first match, so the flag is set
                // at most once per registration.
                context.unregisterReceiver(this);
            }
        }
    };

    /**
     * These methods have no Java body, so call them only after initNative has returned true.
     */
    public static native boolean cdc();

    public static native boolean cv();

    public static native boolean ce();

    public static native boolean ccp();
    @Keep
    private static StackTraceElement[] gg() {
        try {
            throw new Exception("gg");
        } catch (Exception e) {
            return e.getStackTrace();
        }
    }

    public static boolean setCharging(boolean cc) {
        b = cc;
        return b;
    }

    /**
     * UnsatisfiedLinkError is an Error rather than an Exception, so it has to be caught separately
     * for a failed load to return false.
     */
    public static boolean initNative(int cc) {
        try {
            synchronized (al_2.class) {
                pp = cc;
                System.loadLibrary(LIBNAME);
            }
        } catch (Exception | UnsatisfiedLinkError ex) {
            return false;
        }
        return true;
    }
}
