// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.core.storage.queue.internal;

/**
 * What changed in a storage queue.
 */
public enum StorageQueueChangedAction {
    Add
}
