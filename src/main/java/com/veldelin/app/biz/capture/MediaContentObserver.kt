/*
 * Reacts to changes in one MediaStore image table by reading its newest row and, if that row looks
 * like a fresh screenshot, handing its file path to Invoker. onChange queries for the single row
 * with the greatest DATE_ADDED and reads its DATA path and DATE_TAKEN. handleMediaRowData then
 * requires the image to be taken under five seconds ago, the path to contain a screenshot keyword,
 * and the path to differ from the last one this instance dispatched. Because lastPath is per
 * instance, the internal and external observers filter repeats separately, while Invoker's
 * one-second throttle is shared by both.
 */
package com.veldelin.app.biz.capture

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import com.lorvetor.feature_common_base.utils.PLog
import java.util.Locale

class MediaContentObserver(
    val observeUri: Uri,
    private val resolver: ContentResolver,
    handler: Handler
) : ContentObserver(handler) {
    companion object {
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

    /**
     * This is updated only when a path is dispatched, so a rejected row never blocks a later
     * match.
     */
    private var lastPath: String? = null

    private fun isNewPath(path: String): Boolean {
        return lastPath != path && path.isNotBlank()
    }

    private fun containsScreenshotKeyword(path: String): Boolean {
        // Lowercasing makes the match case-insensitive: Screen_Shot_1.png becomes
        // screen_shot_1.png and matches screen_shot.
        val lowercasePath = path.lowercase(
            Locale.getDefault()
        )
        for (keyword in SCREENSHOT_KEYWORDS) {
            if (lowercasePath.contains(keyword)) {
                return true
            }
        }
        return false
    }

    private fun isRecent(dateTaken: Long): Boolean {
        // DATE_TAKEN is compared as epoch milliseconds. With now at 20000, a value of 16000 is
        // 4000 ms old and passes, while 14000 is 6000 ms old and fails.
        return System.currentTimeMillis() - dateTaken < 5000
    }

    private fun handleMediaRowData(data: String, dateTaken: Long) {
        PLog.info(
            "CaptureObserver",
            "handleMediaRowData() called with: path = ${data}, dateTaken = $dateTaken"
        )
        if (isRecent(dateTaken) && containsScreenshotKeyword(data) && isNewPath(data)) {
            val path = data
            lastPath = path
            Invoker.dispatchCapture(path)
        }
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        PLog.info(
            "CaptureObserver",
            "onChange() called with: selfChange = $selfChange, uri = $uri, observeUri = $observeUri"
        )
        var cursor: Cursor? = null
        try {
            // Android 10 and later take the sort and limit as Bundle query arguments, while older
            // versions get them appended to the sort-order string.
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val bundle = Bundle()
                bundle.putStringArray(
                    android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED)
                )
                bundle.putInt(
                    android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                resolver.query(
                    observeUri,
                    arrayOf(
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.Media.DATE_TAKEN
                    ),
                    bundle,
                    null
                )
            } else {
                resolver.query(
                    observeUri,
                    arrayOf(
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.Media.DATE_TAKEN
                    ),
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC LIMIT 1"
                )
            }

            // Only the first row is read; a null cursor or an empty result is just logged.
            cursor?.let { c ->
                if (c.moveToFirst()) {
                    val data =
                        c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                    val dateTaken =
                        c.getLong(c.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN))
                    handleMediaRowData(data, dateTaken)
                } else {
                    PLog.info(
                        "CaptureObserver",
                        "onChange(): cursor is empty"
                    )
                }
            } ?: PLog.info("CaptureObserver", "onChange: cursor == null")
        } catch (e: Exception) {
            // Any exception from the query or cursor is logged and swallowed, so one bad change
            // does not stop later callbacks.
            PLog.error("CaptureObserver", e.toString())
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path, including after an exception.
            cursor?.let {
                if (!it.isClosed) {
                    it.close()
                }
            }
        }
    }
}
