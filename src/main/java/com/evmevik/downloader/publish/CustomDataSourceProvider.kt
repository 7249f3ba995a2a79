/*
 * Plug-in hook: canHandle selects the URLs this provider serves; for those, it supplies a ranged
 * DataSource and a custom source key.
 */
package com.evmevik.downloader.publish

import com.evmevik.downloader.stream.DataSource

interface CustomDataSourceProvider {

    fun canHandle(downloadUrl: DownloadUrl): Boolean

    fun createDataSource(
        downloadTid: String, downloadUrl: DownloadUrl,
        position: Long, length: Long
    ): DataSource

    /**
     * 返回该下载地址的自定义Key。
     */
    fun getSourceKey(downloadUrl: DownloadUrl): String
}
