/*
 * Gson-mapped download request: url, optional uuid and headers, plus attachments; TaskKeyFactory
 * keys it by uuid, else url.
 */
package app.download.task

import com.google.gson.annotations.SerializedName

data class DownloadUrl(
        @SerializedName("url") val url: String = "",
        @SerializedName("uuid") val uuid: String? = null,
        @SerializedName("header") val requestHeader: Map<String, String>? = null,
        @SerializedName("attachment_urls") var attachmentUrls: List<AttachmentUrl>? = null
) {

    companion object
}
