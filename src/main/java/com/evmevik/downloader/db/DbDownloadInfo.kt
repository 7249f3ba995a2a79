/*
 * Defines the Room row for one download task, keyed by its task key. The requested address is
 * stored in the url column through DownloadUrlConverter, and the mutable fields hold the task's
 * later progress: state, content size and type, error code and reason, timing, retry count, range
 * settings and source. New rows start with state "PENDING", contentLength -1 and zero counters.
 */
package com.evmevik.downloader.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.download.task.DownloadUrl

/**
 * With no tableName given, Room names the table after the class; the converter means url holds
 * serialize output and is read back by deserialize.
 */
@Entity
@TypeConverters(DownloadUrlConverter::class)
data class DbDownloadInfo(
    @PrimaryKey
    @ColumnInfo("task_key")
    val taskKey: String,

    @ColumnInfo("url")
    val downloadUrl: DownloadUrl,

    @ColumnInfo("file_dir")
    var fileDir: String,

    @ColumnInfo("file_name")
    var fileName: String,

    @ColumnInfo("thread_count")
    val threadCount: Int = 1,

    @ColumnInfo("part_support")
    var partSupport: Boolean = true,

    @ColumnInfo("state")
    var state: String = "PENDING",

    @ColumnInfo("content_length")
    var contentLength: Long = -1,

    @ColumnInfo("content_type")
    var contentType: String = "",

    @ColumnInfo("error_code")
    var errorCode: Int = 0,

    @ColumnInfo("error_reason")
    var errorReason: String? = null,

    @ColumnInfo("create_time")
    val createTime: Long = 0,

    @ColumnInfo("update_time")
    var updateTime: Long = 0,

    @ColumnInfo("retry_count")
    var retryCount: Int = 0,

    @ColumnInfo("download_duration")
    var downloadDuration: Long = 0,

    @ColumnInfo("request_range_align")
    var requestRangeAlign: Boolean = false,

    @ColumnInfo("request_range_length")
    var requestRangeLength: Long = -1,

    @ColumnInfo("ext_info_data")
    var extInfoData: String? = null,

    @ColumnInfo("download_source")
    var source: String? = null,

    @ColumnInfo("referrer")
    var referrer: String? = null,
)
