/*
 * Fills the test's DeviceMediaStore with one audio row pointing at a 2048-byte file in the cache
 * directory, and registers it as the media store provider. It then sends MEDIA_SERVICE type 9
 * through the started program and checks the single song in the answer.
 */
package com.veldelin.module.service.channel_msg.handler

import android.provider.MediaStore
import app.media3.LocalMusicScannerTest.DeviceMediaStore
import com.o2.main.proto.local.PbLocalMediaServiceReq
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgBase
import com.o2.main.proto.local.PbLocalMsgType
import com.veldelin.app.host.Program
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * MEDIA_SERVICE type 9 answers the device's music (its media store, here a provider under the
 * "media" authority holding a row for a file the test writes) for the room's background music.
 */
@RunWith(RobolectricTestRunner::class)
class MusicListTest {

    @Test
    fun type9AnswersTheDeviceMusic() {
        val program = Program.start()
        // The file is written so that the row's DATA and SIZE describe a file that exists, with a
        // size of 2048.
        val song = File(RuntimeEnvironment.getApplication().cacheDir, "Night.mp3").apply { writeBytes(ByteArray(2048)) }
        // rows outlives a single test, so it is cleared before this test's row is added.
        DeviceMediaStore.rows.clear()
        DeviceMediaStore.rows += mapOf(
            MediaStore.MediaColumns._ID to 3L, MediaStore.MediaColumns.DATA to song.path,
            MediaStore.MediaColumns.DISPLAY_NAME to "Night.mp3", MediaStore.MediaColumns.DATE_MODIFIED to 0L,
            MediaStore.MediaColumns.MIME_TYPE to "audio/mpeg", MediaStore.MediaColumns.DURATION to 90_000L,
            MediaStore.MediaColumns.SIZE to song.length(), MediaStore.MediaColumns.TITLE to "t"
        )
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)

        val req = PbLocalMediaServiceReq(type = 9, server_type = 1)
        val answer = program.call(
            "library_service_method_channel_0", "pb_local_msg",
            PbLocalMsgBase.ADAPTER.encode(PbLocalMsgBase(type = PbLocalMsgType.PbLocalMsgType_MEDIA_SERVICE, data_ = req.encodeByteString()))
        )
        // The answer is read at once, so type 9 must be answered within the call.
        val resp = PbLocalMediaServiceResp.ADAPTER.decode(answer.value as ByteArray)
        assertEquals(0, resp.code)
        // The title comes from the display name without its extension, "Night", not from the TITLE
        // column "t".
        assertEquals(listOf("Night"), resp.musics.map { it.title })
        // The uri is the row's _ID, 3, under the external audio collection.
        assertEquals("content://media/external/audio/media/3", resp.musics[0].uri)
        program.stop()
    }
}
