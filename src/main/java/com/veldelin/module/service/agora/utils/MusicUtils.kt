/*
 * Lists playable audio files on the device by querying the MediaStore files table and turning each
 * usable row into a PbLocalMusic record. The context is taken once from the host app service when
 * the object is first used. getLocalMusic filters rows by MIME type, file presence, duration and
 * display-name extension, checking the extension against mediaExtensions through
 * isSupportedExtension. Results come newest-modified first, and any exception ends the scan and
 * returns the records gathered so far.
 */
package com.veldelin.module.service.agora.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import com.o2.main.proto.local.PbLocalMusic
import java.io.File

@SuppressLint("StaticFieldLeak")
object MusicUtils {
    /**
     * Taken from the host app service when the object initializes and held for the life of the
     * process; the lint suppression above covers keeping it in a static field.
     */
    private val context: Context = ISPService.getService(ISPHostApp::class.java).context

    /**
     * Extensions accepted for local music. The match is exact and case-sensitive, so "MP3" taken
     * from a display name does not match.
     */
    private val mediaExtensions = listOf(
        "mp3",// mp3 format
        "mp4",// mp4 format
        "m4a",// m4a format
        "aac",// aac format
        "3gp",// 3gp format
        "mkv",// mkv format
        "wav",// wav format
        "ogg",// ogg format
        "asf",// asf format
        "av1",// av1 format
        "ts",// ts format
        "wma",// wma format
        "adts",// adts format
    )

    /**
     * Everything after the last dot is returned, for example "a.b.mp3" gives "mp3". A name with
     * no dot is returned whole, because lastIndexOf gives -1 and the substring starts at 0.
     */
    private fun getFileExtension(fileName: String): String {
        return try {
            fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
        } catch (e: Exception) {
            ""
        }
    }

    private fun isSupportedExtension(fileExtension: String) =
        mediaExtensions.contains(fileExtension)

    /**
     * 获取系统本地音乐
     */
    fun getLocalMusic(): MutableList<PbLocalMusic> {
        // Returned empty when the query yields no cursor; otherwise filled in cursor order.
        val musicList: MutableList<PbLocalMusic> = ArrayList()
        try {
            val uriExternal: Uri = MediaStore.Files.getContentUri("external")
            val strSelectionArgs = arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString()
            )
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,                //音频ID
                MediaStore.Files.FileColumns.DATA,                //音频路径
                MediaStore.Files.FileColumns.DISPLAY_NAME,                //显示名称
                MediaStore.Files.FileColumns.DATE_MODIFIED,                   //最后一次修改日期
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.MediaColumns.DURATION,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.TITLE,
            )

            // The selection restricts the media type and requires a size above zero. Sorting by
            // modification date descending puts the newest files first.
            val strSelection =
                "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.Files.FileColumns.SIZE + ">0"
            // 查询数据库，得到游标
            val cursor: Cursor = context.contentResolver.query(
                uriExternal,
                projection,
                strSelection,
                strSelectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            ) ?: return musicList
            while (cursor.moveToNext()) {
                val idIndex: Int = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val dataIndex: Int = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val modTypeIndex: Int = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                val durationIndex: Int = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
                val titleIndex: Int = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)
                val sizeIndex: Int = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val displayIndex: Int =
                    cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)

                val id: Long = cursor.getLong(idIndex)
                val path = cursor.getString(dataIndex)
                val cType = cursor.getString(modTypeIndex)
                val duration: Long = cursor.getLong(durationIndex)
                val size: Long = cursor.getLong(sizeIndex)
                val title = cursor.getString(titleIndex)
                val displayName = cursor.getString(displayIndex)

                // Rows are dropped in this order: a missing path or MIME type; any MIME type
                // containing "video", so mp4 video files are excluded even though mp4 is a listed
                // extension; a path that is not an existing regular file; and a duration of zero
                // or less.
                if (TextUtils.isEmpty(path) || TextUtils.isEmpty(cType)) {
                    continue
                }
                if (cType.contains("video")) {
                    continue
                }
                val file = File(path)
                if (!file.exists() || !file.isFile) {
                    continue
                }
                if (duration <= 0) {
                    continue
                }
                // True when the display name contains any dot, including one at its start. The
                // extension is taken after the last dot and the title before the first, so
                // "live.set.mp3" gives extension "mp3" and title "live". A name of ".mp3" leaves a
                // blank title, which falls back to the TITLE column. A name without a dot skips
                // the extension check and keeps the TITLE column.
                val hasExtension =
                    (displayName.indexOf(".") in (0 until displayName.length))
                var musicTitle = title
                if (hasExtension) {
                    val extension =
                        displayName.substring(displayName.lastIndexOf(".") + 1, displayName.length)
                    if (!isSupportedExtension(extension)) {
                        continue
                    }
                    musicTitle = displayName.substring(0, displayName.indexOf("."))
                    if (musicTitle.isBlank()) {
                        musicTitle = title
                    }
                }

                // The id is stored as text, while duration and size are narrowed from Long to Int.
                val music = PbLocalMusic.Builder().apply {
                    this.id = id.toString()
                    this.duration = duration.toInt()
                    this.size = size.toInt()
                    this.title = musicTitle
                    this.displayName = displayName
                    // From Android Q on, the uri is a content URI built by appending the row id to
                    // the external audio collection. Before Q, it repeats the file path from the
                    // DATA column, or is empty if that column is absent.
                    this.uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id
                        ).toString()
                    } else {
                        val columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                        if (columnIndex >= 0) {
                            cursor.getString(columnIndex)
                        } else ""
                    }
                    this.path = path
                    // Computed through getFileExtension, so it equals the extension checked above
                    // whenever the name has a dot.
                    this.extension = getFileExtension(displayName)
                }.build()
                musicList.add(music)
            }

            cursor.close()
        } catch (e: Exception) {
            // Errors are only logged; the list built so far is still returned.
            PLog.error("MediaUtil", "getLocalMusic failure:" + e.message)
        }
        return musicList
    }


}
