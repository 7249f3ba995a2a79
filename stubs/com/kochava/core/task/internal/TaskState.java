// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.core.task.internal;

/**
 * Where a task is in its life.
 */
public enum TaskState {
    Pending,
    Queued,
    Delayed,
    Started,
    Completed
}
