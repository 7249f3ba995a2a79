/*
 * Derives a task key as the hex-encoded MD5 of a request's uuid, or of its url when uuid is null,
 * memoizing each result.
 */
package app.download.task

import com.evmevik.common.utils.DigestUtils
import app.codec3.HexEncoder

class TaskKeyFactory : ITaskKeyFactory {

    private val keyCache = HashMap<String, String>()

    override fun buildTaskKey(downloadUrl: DownloadUrl): String {
        val uuid = downloadUrl.uuid
        val cacheKey = uuid ?: downloadUrl.url
        return keyCache.getOrPut(cacheKey) {
            HexEncoder.encode(DigestUtils.md5Digest(cacheKey.toByteArray()))
        }
    }

}
