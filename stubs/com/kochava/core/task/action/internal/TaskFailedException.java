// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.core.task.action.internal;

/**
 * Thrown by a task action to mark the task as failed.
 */
public class TaskFailedException extends Exception {
}
