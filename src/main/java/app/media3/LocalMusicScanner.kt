/*
 * Queries the device MediaStore for audio files and turns each usable row into a PbLocalMusic
 * entry. getLocalMusic runs one query sorted by newest modification first. It then drops rows with
 * no path or MIME type, rows with a video MIME type, missing files, non-positive durations and
 * display names whose extension is not in supportedExtensions. The title and extension come from
 * the display name through isSupportedExtension and getFileExtension. The application context is
 * looked up once, when the object is initialised.
 */
package app.media3

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import app.analytics.ContextHolder
import app.util.LogUtils
import com.evmevik.common.utils.ServiceLocator
import com.o2.main.proto.local.PbLocalMusic
import java.io.File

/**
 * 本地音乐扫描工具类，扫描手机中的音频并转换为 PbLocalMusic 协议对象
 */
@SuppressLint("StaticFieldLeak")
object LocalMusicScanner {

    /**
     * Resolved once, during object initialisation, so the lookup happens on first access to
     * LocalMusicScanner rather than on each scan.
     */
    private val appContext: Context = ServiceLocator.getRequired(ContextHolder::class.java).context

    private fun isSupportedExtension(extension: String): Boolean {
        // Matching is exact and case-sensitive, so an upper-case "MP3" is not accepted.
        return extension in supportedExtensions
    }

    private val supportedExtensions = listOf(
        "mp3", "mp4", "m4a", "aac", "3gp", "mkv", "wav", "ogg", "asf", "av1", "ts", "wma", "adts"
    )

    /**
     * Takes everything after the last dot, so "song.live.mp3" gives "mp3". With no dot,
     * lastIndexOf is -1 and the whole string comes back.
     */
    private fun getFileExtension(path: String): String {
        return try {
            path.substring(path.lastIndexOf(".") + 1, path.length)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 扫描本地音乐并返回统一的 PbLocalMusic 列表
     */
    fun getLocalMusic(): List<PbLocalMusic> {
        val list = ArrayList<PbLocalMusic>()
        try {
            val uri = MediaStore.Files.getContentUri("external")
            val selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)" + " AND " + MediaStore.MediaColumns.SIZE + ">0"
            // Both placeholders receive the audio media type, so the filter keeps only audio rows
            // whose size is above zero.
            val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString())
            val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.TITLE
            )
            // Rows come newest modification first; a null cursor skips the loop and leaves the
            // list empty.
            val c = appContext.contentResolver.query(uri, projection, selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")
            c?.let { cursor ->
                val indexId = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                val indexData = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                val indexMIME = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                val indexDuration = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
                val indexTransTitle = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)
                val indexSize = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                val indexName = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(indexId);
                    val path = cursor.getString(indexData);
                    val mime = cursor.getString(indexMIME);
                    val duration = cursor.getLong(indexDuration);
                    val size = cursor.getLong(indexSize);
                    val transTitle = cursor.getString(indexTransTitle)
                    val displayName = cursor.getString(indexName)
                    if (!path.isNullOrEmpty() && !mime.isNullOrEmpty()) {
                        // Any MIME type containing "video" is skipped, even when the file name
                        // carries an audio-like extension such as mp4.
                        if (mime.contains("video")) {
                            continue
                        }
                        val file = File(path)
                        // The row must point at an existing regular file; entries whose file is
                        // gone from disk are dropped here.
                        if (!file.exists() || !file.isFile()) {
                            continue
                        }
                        // MediaStore duration is in milliseconds; rows with zero or negative
                        // duration are skipped.
                        if (duration <= 0) {
                            continue
                        }
                        // Starts as the MediaStore title and is replaced only when the display
                        // name has non-blank text before its first dot.
                        var title = transTitle;
                        val pos = displayName.indexOf(".");
                        // Names without a dot skip the extension check and are kept. The second
                        // test always holds, because indexOf never returns a value at or beyond
                        // the length.
                        if (pos >= 0 && pos < displayName.length) {
                            // Everything after the last dot counts as the extension, so "a.b.mp3"
                            // yields "mp3".
                            val extension = displayName.substring(displayName.lastIndexOf(".") + 1, displayName.length)
                            if (!isSupportedExtension(extension)) {
                                continue
                            }
                            // Takes the text before the first dot. "my.song.mp3" gives the title
                            // "my", while ".mp3" gives an empty prefix and keeps the MediaStore
                            // title.
                            val nicknameSecond = displayName.substring(0, displayName.indexOf("."))
                            if (nicknameSecond.isNotBlank()) {
                                title = nicknameSecond
                            }
                        }
                        val localId = id.toString()
                        // Long.toInt keeps only the low 32 bits, so a value above Int.MAX_VALUE
                        // wraps around.
                        val il = duration.toInt()
                        val sz = size.toInt()
                        // For a name with no dot this is the whole display name, since
                        // getFileExtension then cuts from index 0.
                        var ex = getFileExtension(displayName)
                        // From Android 10 (Q) the entry gets a content URI made of the audio
                        // collection URI plus the row id, so id 42 ends in "/42". Older versions
                        // read the DATA column again, which gives the same value as path, or "" if
                        // the column is absent.
                        val ph = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentUris
                                .withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                                .toString()
                        } else {
                            val pathColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (pathColumnIndex >= 0) {
                                cursor.getString(pathColumnIndex)
                            } else {
                                ""
                            }
                        }
                        // The argument order is id, display name, derived title, file path, ph,
                        // extension, size as Int and duration as Int.
                        list += PbLocalMusic(localId, displayName, title, path, ph, ex, sz, il)
                    }
                }
                cursor.close()
            }
        } catch (error: java.lang.Exception) {
            // Any exception ends the scan, but the entries gathered before it are still returned.
            LogUtils.e("MediaUtil", "getLocalMusic failure:" + error.message)
        }
        return list
    }
}
