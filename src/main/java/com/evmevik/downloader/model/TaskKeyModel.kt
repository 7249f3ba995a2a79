/*
 * Keeps one TaskKeyFactory, installed through setFactory, and uses it to turn a DownloadUrl into
 * its task key.
 */
package com.evmevik.downloader.model

import com.evmevik.downloader.publish.DownloadUrl
import com.evmevik.downloader.publish.TaskKeyFactory

internal object TaskKeyModel {
    private var factory: TaskKeyFactory? = null
    fun setFactory(taskKeyFactory: TaskKeyFactory) {
        this.factory = taskKeyFactory
    }

    fun createKey(downloadUrl: DownloadUrl): String {
        // Throws NullPointerException when setFactory has not run yet.
        return factory!!.createTaskKey(downloadUrl)
    }
}
