/*
 * Defines suspendable tasks, each launched on OfflineManager's ioScope without waiting.
 */
package com.evmevik.offline_resource.task

import com.evmevik.offline_resource.OfflineManager
import kotlinx.coroutines.launch

interface IRunnable {
    /**
     * 执行任务
     */
    suspend fun run()
}

fun IRunnable.execute() {
    OfflineManager.ioScope.launch { run() }
}
