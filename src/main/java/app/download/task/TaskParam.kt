/*
 * Holds the common parameters of a download task. Its builder's validate() rejects an empty URL
 * and settles the parent directory. If none was set, it falls back to the configured download
 * directory and creates it when it is missing.
 */
package app.download.task

import app.codec3.ServiceLocator
import com.evmevik.downloader.ext.mkdirsCompat
import com.evmevik.downloader.model.DownloadSettings
import java.io.File

open class TaskParam(
    val downloadUrl: DownloadUrl,
    val parentDir: File,
    val filename: String,
    val extInfo: Any?,
    val source: String,
    val referrer: String
) {

    override fun toString(): String {
        return "TaskParam(downloadUrl=$downloadUrl, parentDir=$parentDir, filename='$filename', extInfo=$extInfo, source='$source', referrer='$referrer')"
    }

    open class TaskParamBuilder(val downloadUrl: DownloadUrl) {
        var parentDir: File? = null
        var filename: String? = null
        var headers: HashMap<String, String>? = null
        var extInfo: Any? = null
        var source: String? = null
        var referrer: String? = null

        /**
         * Must run before building. It writes the resolved directory back into parentDir, which
         * subclasses read with !!. It throws IllegalStateException when the URL is empty or no
         * directory can be found.
         */
        fun validate() {
            if (downloadUrl.url.isEmpty()) {
                //null empty resolved url, does not any callback!!!
                throw IllegalStateException("downloadUrl.url can't be empty!")
            } else {
                // fall back to the default download directory when none was set
                val dir = parentDir ?: DownloadSettings.getDownloadDir()
                if (dir == null) {
                    throw IllegalStateException("download parentDir need be set!!!");
                }
                if (dir.exists().not()) {
                    dir.mkdirsCompat(ServiceLocator.instance.context)
                }
                parentDir = dir
            }
        }
    }
}
