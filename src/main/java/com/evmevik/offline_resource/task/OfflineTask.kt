package com.evmevik.offline_resource.task

/**
 * A task that suspends until its work is done.
 */
interface OfflineTask {
    /**
     * 执行任务
     */
    suspend fun execute()
}
