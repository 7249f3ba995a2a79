/*
 * Robolectric test of LocalMusicScanner.getLocalMusic against a fake provider registered under
 * MediaStore.AUTHORITY. The provider's five rows are a valid song, a video, a missing file, a name
 * with two dots and a zero-duration duplicate. Only ids 7 and 10 must come back, with fields taken
 * from the row and the file.
 */
package app.media3

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.veldelin.app.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The local music scan reads the device's MediaStore (here a provider under the "media"
 * authority that answers rows for files the test writes) and keeps playable audio only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalMusicScannerTest {

    /** The device's media store: the rows it holds, as MediaStore.Files answers them. */
    class DeviceMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Uri, selection, args and sort are ignored: every query answers all rows with columns in
         * projection order, and a null projection throws.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // A column that a row lacks is added as null.
            rows.forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Shared by every provider instance and across tests, so the test clears it before
             * filling it.
             */
            val rows = ArrayList<Map<String, Any?>>()
        }
    }

    /**
     * TITLE is "tag-title", yet the test expects the title "Song", so the title comes from
     * DISPLAY_NAME without its extension.
     */
    private fun row(id: Long, file: File, name: String, mime: String, duration: Long) = mapOf(
        MediaStore.MediaColumns._ID to id, MediaStore.MediaColumns.DATA to file.path,
        MediaStore.MediaColumns.DISPLAY_NAME to name, MediaStore.MediaColumns.DATE_MODIFIED to 0L,
        MediaStore.MediaColumns.MIME_TYPE to mime, MediaStore.MediaColumns.DURATION to duration,
        MediaStore.MediaColumns.SIZE to file.length(), MediaStore.MediaColumns.TITLE to "tag-title"
    )

    @Test
    fun scanKeepsPlayableAudioFilesOnly() {
        val app = RuntimeEnvironment.getApplication()
        // Set so that code reading AppContextHolder gets the Robolectric application.
        AppContextHolder.appContext = app
        val dir = app.cacheDir
        val song = File(dir, "Song.mp3").apply { writeBytes(ByteArray(1234)) }
        val clip = File(dir, "clip.mp4").apply { writeBytes(ByteArray(10)) }
        val odd = File(dir, "a.b.mp3").apply { writeBytes(ByteArray(10)) }
        DeviceMediaStore.rows.clear()
        DeviceMediaStore.rows += row(7, song, "Song.mp3", "audio/mpeg", 180_000)
        DeviceMediaStore.rows += row(8, clip, "clip.mp4", "video/mp4", 5_000)
        // gone.mp3 is never written, so this row names a missing file and is dropped.
        DeviceMediaStore.rows += row(9, File(dir, "gone.mp3"), "gone.mp3", "audio/mpeg", 5_000)
        DeviceMediaStore.rows += row(10, odd, "a.b.mp3", "audio/mpeg", 5_000)
        // Same file as row 7 with duration 0; it is dropped, whether for the zero duration or the
        // repeated file.
        DeviceMediaStore.rows += row(11, song, "Song.mp3", "audio/mpeg", 0)
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)

        val music = LocalMusicScanner.getLocalMusic()

        assertEquals(listOf("7", "10"), music.map { it.id })
        // a.b.mp3 keeps the extension "mp3", the text after the last dot.
        assertEquals("mp3", music[1].extension)
        val m = music[0]
        assertEquals("7", m.id)
        assertEquals("Song", m.title)
        assertEquals("mp3", m.extension)
        assertEquals(song.path, m.path)
        // The uri is built from id 7 under external audio media, not from the DATA path.
        assertEquals("content://media/external/audio/media/7", m.uri)
        // 1234 is the length of the bytes written to Song.mp3.
        assertEquals(1234, m.size)
        assertEquals(180_000, m.duration)
    }
}
