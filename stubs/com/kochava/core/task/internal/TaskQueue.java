// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.core.task.internal;

/**
 * The queue a task is run on.
 */
public enum TaskQueue {
    Primary,
    IO,
    UI
}
