/*
 * Room row for one byte segment of a download task, recording where it starts, how long it is and
 * how many bytes are already written.
 */
package com.evmevik.downloader.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Task key, position and ext_url together form the key, so one task can hold many segments.
 */
@Entity(primaryKeys = ["task_key", "position", "ext_url"])
data class DbTaskThread(
    @ColumnInfo("task_key")
    val taskKey: String = "",
    @ColumnInfo("position")
    val position: Long = 0,
    @ColumnInfo("length")
    val length: Long = -1,
    @ColumnInfo("ready_len")
    var readyLength: Long = 0,
    @ColumnInfo("time")
    var time: Long = System.currentTimeMillis(),
    @ColumnInfo("retry_count")
    var retryCount: Int = 0,
    @ColumnInfo("ext_url")
    var extUrl: String = "",
    @ColumnInfo("ext_filename")
    var extFilename: String = ""
)
