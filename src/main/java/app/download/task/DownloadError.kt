/*
 * Holds a download failure's integer code, with optional message and cause.
 */
package app.download.task

class DownloadError(val code: Int, val message: String? = null, val cause: Throwable? = null) {
    companion object
}
