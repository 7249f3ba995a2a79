/*
 * Maps one cached byte range of a download task to a Room row keyed by task, file path and offset
 * in that file, and builds such a row from a CacheSpan. Every constructor parameter has a default,
 * so Kotlin also emits a no-argument constructor.
 */
package com.evmevik.downloader.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.evmevik.downloader.cache.CacheSpan

/**
 * DbCacheDlSpan 表对应的 DB Entity 类
 */
@Entity(primaryKeys = ["task_key", "file_path", "pos_in_file"])
class DbCacheDlSpan constructor(
    @ColumnInfo(name = "task_key") val taskKey: String = "",
    @ColumnInfo(name = "file_path") val filePath: String = "",
    @ColumnInfo(name = "pos_in_file") val positionInFile: Long = 0,
    @ColumnInfo(name = "pos_in_task") val positionInTask: Long = 0,
    @ColumnInfo(name = "span_length") val spanLength: Long = 0,
    @ColumnInfo(name = "time") val time: Long = 0,
) {
    /**
     * Compares all six columns, not only the three key columns, so rows that share a key but
     * differ in length or time are unequal; hashCode mixes the same six fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is DbCacheDlSpan) {
            taskKey == other.taskKey && filePath == other.filePath && positionInFile == other.positionInFile && positionInTask == other.positionInTask && spanLength == other.spanLength && time == other.time
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = taskKey.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + positionInFile.hashCode()
        result = 31 * result + positionInTask.hashCode()
        result = 31 * result + spanLength.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "DbCacheDlSpan(taskKey=$taskKey, filePath=$filePath, positionInFile=$positionInFile, positionInTask=$positionInTask, spanLength=$spanLength, time=$time)"
    }

    companion object {
        /**
         * A span without a file gets an empty path, and that empty path then forms part of the
         * primary key.
         */
        fun fromCacheSpan(cacheSpan: CacheSpan): DbCacheDlSpan {
            return DbCacheDlSpan(taskKey = cacheSpan.taskKey, filePath = cacheSpan.file?.absolutePath ?: "", positionInFile = cacheSpan.offset,
                    positionInTask = cacheSpan.position, spanLength = cacheSpan.length, time = cacheSpan.lastTouchTimestamp)
        }
    }
}
