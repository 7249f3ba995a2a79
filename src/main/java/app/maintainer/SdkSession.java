/*
 * Debounces repeated taps process-wide with a 500 ms window.
 */
package app.maintainer;

public class SdkSession {

    public static long lastClickTime = 0;

    public static boolean isThrottled() {
        long currentClickTime = System.currentTimeMillis();
        // Example: after a call accepted at 1000 ms, a call at 1300 is throttled and leaves the
        // stamp at 1000, so a call at 1500 is accepted again.
        if (currentClickTime - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
