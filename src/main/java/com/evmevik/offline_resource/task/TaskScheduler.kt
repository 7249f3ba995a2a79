/*
 * Suspending tasks are launched and left to run. An IRunnable instead runs at once on the caller's
 * thread, and schedule returns after it finishes.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import kotlinx.coroutines.launch

/**
 * Starts offline tasks on OfflineManager's IO scope; schedule returns at once.
 */
object TaskScheduler {
    fun schedule(task: OfflineTask) {
        OfflineManager.ioScope.launch { task.execute() }
    }

    fun schedule(task: IRunnable) {
        task.execute()
    }
}
