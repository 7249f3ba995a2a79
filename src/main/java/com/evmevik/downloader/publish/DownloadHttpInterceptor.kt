/*
 * Bridges OkHttp interception to download tasks: the final intercept looks up the task from the
 * request tag and hands its TaskInfo to subclasses.
 */
package com.evmevik.downloader.publish

import com.evmevik.downloader.DownloadDispatcher

import okhttp3.Interceptor
import okhttp3.Response

abstract class DownloadHttpInterceptor : Interceptor {
    abstract fun interceptWithTask(chain: Interceptor.Chain, taskInfo: TaskInfo?): Response
    final override fun intercept(chain: Interceptor.Chain): Response {
        val downloadKey = chain.request().tag()
        // Only a String tag is used as a task key; any other tag, or a key with no matching task,
        // gives subclasses a null TaskInfo.
        val downloadTask = if (downloadKey == null || downloadKey !is String) {
            null
        } else {
            DownloadDispatcher.findTask(downloadKey)
        }
        return interceptWithTask(chain, downloadTask?.taskInfo)
    }
}
