/*
 * Value object for a download address with optional uuid, request headers and attachment URLs; as
 * a data class, its equality and hashing cover all four fields, and Gson uses the annotated JSON
 * names.
 */
package com.evmevik.downloader.publish

import com.google.gson.annotations.SerializedName

/**
 * 下载链接地址的结构，他是task id的关键影响因素
 *@see TaskKeyFactory.createTaskKey
 * 在上层需要根据业务的数据结构构造此类对象。
 */
data class DownloadUrl @JvmOverloads constructor(
    @SerializedName("url") val url: String,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("header") val requestHeader: Map<String, String>? = null,
    @SerializedName("attachment_urls")var attachmentUrls: List<AttachmentUrl>? = null
) {
    companion object
}
