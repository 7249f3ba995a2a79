/*
 * One method mapping a DownloadUrl to a String key; implementations choose the scheme.
 */
package app.download.task

/**
 * Derives the key a download task is stored and looked up under from its url.
 */
interface ITaskKeyFactory {
    fun buildTaskKey(downloadUrl: DownloadUrl): String
}
