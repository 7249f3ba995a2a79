/*
 * Declares two ways to obtain a DataSource stream: one reads a remote DownloadUrl from an offset
 * and length, with options for segmenting, the Range header and resuming; the other reads a local
 * file tied to a task key.
 */
package com.evmevik.downloader.publish

import com.evmevik.downloader.stream.DataSource
import java.io.File

interface EncryptVideoDataSourceFactory {
    fun createDataSourceForUrl(
        downloadUrl: DownloadUrl,
        offset: Long,
        contentLength: Long,
        // 是否分段
        segment: Boolean,
        // 是否发送Range Header
        useRangeHeader: Boolean,
        requestRangeSize: Long,
        mayUseBreakResume: Boolean
    ): DataSource

    fun createDataSource(
        taskKey: String,
        file: File,
        offset: Long,
        contentLength: Long
    ): DataSource
}
