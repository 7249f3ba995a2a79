package download

import app.download.task.DownloadUrl
import app.download.task.TaskParam
import java.io.File

/**
 * A BT download's parameters: the task is keyed by its own taskKey rather than by one built from
 * the URL.
 */
class BtTaskParam(
    downloadUrl: DownloadUrl, parentDir: File, filename: String,
    val taskKey: String,
    extInfo: Any?,
    source: String, referrer: String
) : TaskParam(downloadUrl, parentDir, filename, extInfo, source, referrer)
