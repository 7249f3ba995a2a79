/*
 * Holds one row of response metadata per task_key, with ext stored as JSON text through
 * MapDataConverter.
 */
package com.evmevik.downloader.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Until they are set, contentLength is -1 and the URL and content type are empty strings.
 */
@Entity
@TypeConverters(MapDataConverter::class)
class DbMetadataInfo(
    @PrimaryKey
    @ColumnInfo(name = "task_key")
    val taskKey: String,
    @ColumnInfo(name = "redirect_url")
    var actualUrl: String = "",
    @ColumnInfo(name = "content_length")
    var contentLength: Long = -1,
    @ColumnInfo(name = "content_type")
    var contentType: String = "",
    @ColumnInfo(name = "ext")
    var ext: Map<String, String>? = null,
)
