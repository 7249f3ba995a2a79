/*
 * Runs a DownloadDispatcher scheduling pass for the given generation.
 */
package com.evmevik.downloader

internal suspend fun taskInfoChangeCoroutine(generation: Long) {
    DownloadDispatcher.scheduleTasks(generation)
}
