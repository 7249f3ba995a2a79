/*
 * Builds validated HTTP download parameters. The builder collects values, validate() settles the
 * parent directory, and build() checks the thread count before calling the private constructor.
 */
package app.download.task

import java.io.File

class HttpTaskParam private constructor(
    downloadUrl: DownloadUrl, parentDir: File, filename: String,
    val threadCount: Int,
    extInfo: Any?,
    source: String, referrer: String
) : TaskParam(downloadUrl, parentDir, filename, extInfo, source, referrer) {
    override fun toString(): String {
        return "HttpTaskParam(threadCount=$threadCount, baseTaskParam=${super.toString()})"
    }

    class HttpTaskParamBuilder(downloadUrl: DownloadUrl) : TaskParamBuilder(downloadUrl) {
        /**
         * Defaults to 2, and build() accepts only 1 through 6.
         */
        var threadCount: Int = 2

        fun withParentDir(parentDir: File): HttpTaskParamBuilder {
            this.parentDir = parentDir
            return this
        }

        fun withFilename(filename: String): HttpTaskParamBuilder {
            this.filename = filename
            return this
        }

        fun build(): HttpTaskParam {
            validate()
            // The range is inclusive, so 1 and 6 pass while 0 or 7 throw.
            if (1 > threadCount || 6 < threadCount) {
                throw IllegalStateException("threadCount error!")
            }
            // parentDir!! holds because validate() has just assigned it. Non-null headers are
            // passed in place of extInfo, and null filename, source or referrer become empty
            // strings.
            return HttpTaskParam(
                downloadUrl, parentDir!!,
                filename ?: "",
                threadCount,
                headers ?: extInfo,
                source ?: "",
                referrer ?: ""
            )
        }
    }
}
