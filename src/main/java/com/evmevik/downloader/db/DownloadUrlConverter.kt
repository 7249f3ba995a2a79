/*
 * Converts a DownloadUrl to and from the text Room stores. Writing always produces Gson JSON;
 * reading parses JSON when the text is brace-wrapped, and otherwise, or when parsing fails, falls
 * back to the pipe-separated form.
 */
package com.evmevik.downloader.db

import android.webkit.URLUtil
import androidx.room.TypeConverter
import app.download.task.DownloadUrl
import com.evmevik.common.utils.GsonUtils
import com.evmevik.downloader.DownloadLog

class DownloadUrlConverter {

    @TypeConverter
    fun serialize(downloadUrl: DownloadUrl): String {
        return GsonUtils.toJson(downloadUrl)
    }

    @TypeConverter
    fun deserialize(string: String): DownloadUrl {
        if (string.startsWith("{") && string.endsWith("}")) {
            try {
                return GsonUtils.fromJson(string, DownloadUrl::class.java)
            } catch (e: Exception) {
                DownloadLog.error("convert download_url error: ${e.message} by $string", e)
            }
        }
        return parseLegacy(string)
    }

    // 旧格式："url|referrer"
    fun parseLegacy(s: String): DownloadUrl {
        val splits = s.split("|")
        val url = splits[0]
        val referrer = if (splits.size > 1) splits[1] else null
        // An invalid url is only logged and is still returned.
        if (!URLUtil.isValidUrl(url)) {
            DownloadLog.warn("error download url data: $s")
        }
        return DownloadUrl(url, referrer)
    }

}
