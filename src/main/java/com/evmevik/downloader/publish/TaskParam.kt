/*
 * Base download parameters and their Builder: callers fill nullable builder fields, validate()
 * checks the URL and settles the parent directory, and a subclass's build() turns the result into
 * an immutable TaskParam.
 */
package com.evmevik.downloader.publish

import com.evmevik.downloader.ext.mkdirsCompat
import com.evmevik.downloader.model.ConfigModel
import com.evmevik.downloader.util.CommonISPInstance
import java.io.File

open class TaskParam(
    val downloadUrl: DownloadUrl, val parentDir: File, val filename: String, val extInfo: Any?, val source: String, val referrer: String
) {

    override fun toString(): String {
        return "TaskParam(downloadUrl=$downloadUrl, parentDir=$parentDir, filename='$filename', extInfo=$extInfo, source='$source', referrer='$referrer')"
    }

    open class Builder(val downloadUrl: DownloadUrl) {
        @JvmField
        var parentDir: File? = null

        @JvmField
        var filename: String? = null

        @JvmField
        var headers: HashMap<String, String>? = null

        @JvmField
        var extInfo: Any? = null

        @JvmField
        var source: String? = null

        @JvmField
        var referrer: String? = null
        /**
         * An empty url throws IllegalStateException. A null parentDir falls back to
         * ConfigModel.getDownloadDir(), and checkNotNull throws if that is null too. A missing
         * directory is created, and the resolved directory is written back to parentDir so build()
         * can read it afterwards.
         */
        fun validate() {
            check(!downloadUrl.url.isEmpty()) { "downloadUrl.url can't be empty!" }
            var pDir = parentDir
            if (pDir == null) {
                pDir = ConfigModel.getDownloadDir()
            }
            checkNotNull(pDir) { "download parentDir need be set!!!" }
            if (!pDir.exists()) {
                pDir.mkdirsCompat(CommonISPInstance.context)
            }
            parentDir = pDir
        }
    }
}
