package com.evmevik.downloader.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * 重定向信息
 * 字段：任务key，重定向的URL，大小，类型，自定义信息
 */
@Entity
@TypeConverters(StringMapConverter::class)
class DbRedirectInfo(
    @PrimaryKey @ColumnInfo("task_key")
    val taskKey: String,
    @ColumnInfo("redirect_url")
    var actualUrl: String = "",
    @ColumnInfo("content_length")
    var contentLength: Long = -1,
    @ColumnInfo("content_type")
    var contentType: String = "",
    @ColumnInfo("ext")
    var extras: Map<String, String>? = null
)
