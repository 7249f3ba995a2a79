/*
 * Stores elapsedRealtime, which keeps counting through deep sleep and ignores wall-clock changes;
 * 0 means it was never marked.
 */
package pay.facade;

import android.os.SystemClock;

/**
 * Remembers when the last payment transaction was started.
 */
public final class PayStartTracker {
    public static long startedAt = 0L;

    public static void markStarted() {
        startedAt = SystemClock.elapsedRealtime();
    }
}
