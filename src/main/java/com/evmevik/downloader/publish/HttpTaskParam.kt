/*
 * Immutable HTTP download parameters that add a thread count to the base TaskParam. They are built
 * only through the nested Builder, which first validates the URL and directory and then checks the
 * thread count.
 */
package com.evmevik.downloader.publish

import java.io.File

class HttpTaskParam private constructor(
    downloadUrl: DownloadUrl,
    parentDir: File,
    filename: String,
    @JvmField val threadCount: Int,
    extInfo: Any?,
    source: String,
    referrer: String
) : TaskParam(downloadUrl, parentDir, filename, extInfo, source, referrer) {
    override fun toString(): String {
        return "HttpTaskParam(threadCount=$threadCount, baseTaskParam=${super.toString()})"
    }

    class Builder(downloadUrl: DownloadUrl) : TaskParam.Builder(downloadUrl) {
        @JvmField
        var threadCount = 2
        fun withFilename(filename: String): Builder {
            this.filename = filename
            return this
        }

        fun withParentDir(parentDir: File): Builder {
            this.parentDir = parentDir
            return this
        }

        /**
         * validate() must run first because it fills parentDir, which keeps the !! below from
         * failing. A threadCount outside 1..6 throws IllegalStateException. Non-null headers take
         * the place of extInfo, so setting both passes on only the headers. Null filename, source
         * and referrer become empty strings.
         */
        fun build(): HttpTaskParam {
            validate()
            check(!(1 > threadCount || 6 < threadCount)) { "threadCount error!" }
            return HttpTaskParam(
                downloadUrl, parentDir!!, filename ?: "", threadCount,
                headers
                    ?: extInfo, source ?: "", referrer ?: ""
            )
        }
    }
}
