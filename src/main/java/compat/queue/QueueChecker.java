/*
 * Decides, given a Context, whether QueuedWork handling is allowed.
 */
package compat.queue;

import android.content.Context;

/**
 * QueuedWork Checker
 *
 */
public interface QueueChecker {
   boolean isAllowed(Context context);
}
