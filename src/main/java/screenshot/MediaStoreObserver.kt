/*
 * Watches one MediaStore images URI. On each change it queries the single most recently added row
 * and hands it to ScreenshotReporter only if three checks pass: the row was taken within the last
 * 5 seconds, its path contains a screenshot keyword, and the path differs from the last one
 * reported. Callbacks run on the handler passed in. isActive gates both the query and the report,
 * so a cancelled monitor does no work even for changes already queued.
 */
package screenshot

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import app.util.LogUtils
import java.util.Locale

/**
 * MediaStore数据变化监听器
 *
 * 监听系统相册数据库的变化，检测新增的截屏图片
 */
class MediaStoreObserver(
    private val observeUri: Uri,
    private val resolver: ContentResolver,
    handler: Handler,
    private val isActive: () -> Boolean,
) : ContentObserver(handler) {
    /**
     * Each instance keeps its own value, so the internal and external observers filter repeats
     * separately.
     */
    var lastPath: String? = null

    companion object {
        // 截屏文件名关键词列表，用于判断是否为截屏文件
        private val SCREENSHOT_KEYWORDS = arrayListOf(
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap"
        )
    }

    private fun isNewPath(path: String): Boolean {
        return lastPath != path && path.isNotBlank()
    }

    private fun containsKeyword(path: String): Boolean {
        val lowerPath = path.lowercase(Locale.getDefault())
        return SCREENSHOT_KEYWORDS.any { lowerPath.contains(it) }
    }

    private fun isRecent(dateTaken: Long): Boolean {
        // DATE_TAKEN is in epoch milliseconds. With now = 10_000 and taken = 6_000, the gap is
        // 4_000 < 5_000, so the row is recent. A timestamp in the future gives a negative gap and
        // also counts as recent.
        return System.currentTimeMillis() - dateTaken < 5000
    }

    private fun handleMediaRow(path: String, dateTaken: Long) {
        LogUtils.info("CaptureObserver", "handleMediaRowData() called with: path = $path, dateTaken = $dateTaken")

        // 5秒内的图片
        if (isRecent(dateTaken)) {
            // 包含关键词的图片
            if (containsKeyword(path)) {
                //  新图片
                if (isNewPath(path)) {
                    // Recorded before reporting, so a report dropped by the reporter's debounce is
                    // still not retried for this path.
                    lastPath = path
                    ScreenshotReporter.reportCapture(path, isActive)
                }
            }
        }
    }

    /**
     * selfChange and uri are only logged; every notification re-queries the newest row of
     * observeUri.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (!isActive()) return
        LogUtils.info("CaptureObserver", "onChange() called with: selfChange = $selfChange, uri = $uri, observeUri = $observeUri")

        var cursor: Cursor? = null
        try {
            // 查询最新的图片数据
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED))
                    putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                }
                resolver.query(
                    observeUri,
                    arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_TAKEN),
                    queryArgs,
                    null
                )
            } else {
                resolver.query(
                    observeUri,
                    arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_TAKEN),
                    null,
                    null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC LIMIT 1"
                )
            }

            if (cursor == null) {
                LogUtils.info("CaptureObserver", "onChange: cursor == null")
                return
            }

            if (!cursor.moveToFirst()) {
                LogUtils.info("CaptureObserver", "onChange(): cursor is empty")
                return
            }

            val path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
            val dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN))
            // Any failure while querying or reading the columns, such as a missing column, is
            // logged and dropped in the catch below.
            handleMediaRow(path, dateTaken)
        } catch (e: Exception) {
            LogUtils.error("CaptureObserver", e.toString())
            e.printStackTrace()
        } finally {
            // Closes the cursor on every exit path, including the early returns above.
            cursor?.takeIf { !it.isClosed }?.close()
        }
    }
}
