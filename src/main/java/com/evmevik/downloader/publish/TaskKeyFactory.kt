/*
 * Maps a DownloadUrl to the string key that identifies its task.
 */
package com.evmevik.downloader.publish

/**
 * Task Id构造器，用来保证不同url以及可以用来区分相同url不同的资源。
 * 这样在下载任务发起之前，已经完成Task的唯一性确认。
 */
interface TaskKeyFactory {
    fun createTaskKey(downloadUrl: DownloadUrl): String
}
