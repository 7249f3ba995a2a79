/*
 * Builds task keys by hashing each URL's identity, caching results per identity string.
 */
package com.evmevik.downloader.publish

import com.evmevik.common.utils.Md5Tool
import com.evmevik.downloader.util.HexTool

class DefaultTaskKeyFactory :
    TaskKeyFactory {
    private val taskKeyCache = HashMap<String, String>()
    override fun createTaskKey(downloadUrl: DownloadUrl): String {
        // uuid takes priority over url when set, so DownloadUrls sharing a uuid share a key
        // whatever their urls.
        val keyRaw = downloadUrl.uuid ?: downloadUrl.url
        return taskKeyCache.getOrPut(keyRaw) { HexTool.bytesToHex(Md5Tool.digest(keyRaw.toByteArray())) }
    }
}
