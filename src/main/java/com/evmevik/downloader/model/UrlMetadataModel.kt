/*
 * Stores per-task response metadata (redirect URL, content type, length, headers) in the download
 * database and keeps an in-memory copy keyed by task key. initDatabase must run first; every
 * public method calls checkState, which otherwise throws IllegalStateException. Lookups try the
 * cache, then the database, first under the task key from TaskKeyModel and then under the raw URL
 * string. Database failures are swallowed, so reads fall back to null or -1 and writes are simply
 * lost.
 */
package com.evmevik.downloader.model

import com.evmevik.downloader.db.DbMetadataInfo
import com.evmevik.downloader.db.DownloadDatabase
import com.evmevik.downloader.logError
import com.evmevik.downloader.publish.DownloadUrl
import com.evmevik.downloader.stream.DataSource
import java.io.File

internal object UrlMetadataModel {
    private var database: DownloadDatabase? = null
    private val metadataCache = HashMap<String, DbMetadataInfo>()

    fun saveMetadata(downloadUrl: DownloadUrl, openResult: DataSource.OpenResult) {
        checkState()
        val key = TaskKeyModel.createKey(downloadUrl)
        // A record found only under the raw URL is updated in place and is not re-cached under the
        // task key.
        var metadataInfo = findMetadata(downloadUrl)
        if (metadataInfo == null) {
            metadataInfo = DbMetadataInfo(key)
            metadataCache[key] = metadataInfo
        }
        fillMetadata(openResult, metadataInfo)
    }

    fun deleteMetadata(taskKey: String) {
        checkState()
        metadataCache.remove(taskKey)
        try {
            database!!.metadataDao().deleteByTaskKey(taskKey)
        } catch (e: Exception) {
            logError("delete metadata by taskKey error, $e")
        }
    }

    fun getSize(downloadUrl: DownloadUrl): Long {
        checkState()
        // -1 means no record is known, whether the cache and the database both missed or the query
        // failed.
        return findMetadata(downloadUrl)?.contentLength ?: -1
    }

    fun getContentType(downloadUrl: DownloadUrl): String? {
        checkState()
        return findMetadata(downloadUrl)?.contentType
    }

    fun getHeaders(downloadUrl: DownloadUrl): Map<String, String>? {
        checkState()
        return findMetadata(downloadUrl)?.ext
    }

    private fun findMetadata(url: DownloadUrl): DbMetadataInfo? {
        checkState()
        return findMetadataByKey(TaskKeyModel.createKey(url)) ?: findMetadataByKey(url.url)
    }

    private fun findMetadataByKey(taskKey: String): DbMetadataInfo? {
        checkState()
        // Misses are not cached, so an unknown key queries the database again on each call.
        var metadataInfo: DbMetadataInfo? = metadataCache[taskKey]
        if (metadataInfo == null) {
            try {
                metadataInfo = database!!.metadataDao().queryByTaskKey(taskKey)
            } catch (e: Exception) {
            }
            if (metadataInfo != null) {
                metadataCache[taskKey] = metadataInfo
            }
        }
        return metadataInfo
    }

    internal fun initDatabase(databaseDir: File?) {
        database = DownloadDatabase.create(databaseDir)
    }

    private fun checkState() {
        if (database == null) {
            throw IllegalStateException("please call init method first")
        }
    }

    private fun fillMetadata(openResult: DataSource.OpenResult, metadataInfo: DbMetadataInfo) {
        // Only fields the response actually supplied overwrite stored ones, so a later open that
        // reports length -1 keeps a previously saved length.
        if (openResult.actualUrl.isNotEmpty()) {
            metadataInfo.redirectUrl = openResult.actualUrl
        }
        if (openResult.contentType.isNotEmpty()) {
            metadataInfo.contentType = openResult.contentType
        }
        if (openResult.contentLength != -1L) {
            metadataInfo.contentLength = openResult.contentLength
        }
        if (openResult.ext != null) {
            metadataInfo.ext = openResult.ext
        }
        try {
            database!!.metadataDao().insertOrUpdate(metadataInfo)
        } catch (e: Exception) {

        }
    }

}
