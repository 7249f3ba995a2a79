/*
 * Launches an IRunnable's run() in OfflineManager's ioScope, discarding the Job so callers never
 * wait.
 */
@file:JvmName("IRunnableKt")

package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import kotlinx.coroutines.launch

internal fun IRunnable.execute() {
    OfflineManager.instance.ioScope.launch {
        run()
    }
}
