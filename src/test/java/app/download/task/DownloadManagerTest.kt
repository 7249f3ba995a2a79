/*
 * Runs two downloader scenarios in a Robolectric sandbox, each between Program.start and
 * Program.stop. The first polls a launched HTTP task's record from its listener until the record
 * reads SUCCESS or a deadline passes, then checks that a BT launch throws. The second fills a
 * TaskCache past its size limit and checks which span is kept.
 */
package app.download.task

import android.os.Looper
import appserver.AppServer
import com.evmevik.downloader.cache.TaskCache
import com.evmevik.downloader.db.DownloadDatabase
import com.veldelin.app.AppContextHolder
import com.veldelin.app.host.Program
import com.veldelin.module.config.AppConfig
import download.BtTaskParam
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random

/**
 * The start chain configures DownloadManager (AppInitHelper.postDownloaderInitTask); a task from
 * HttpTaskParam runs to a finished file on the app server; its first answer is a server error, so the
 * task retries; its record is read back from download.db. A BT task is refused: no BT module is installed.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    @Test
    fun taskRetriesAfterServerErrorAndFinishesTheFile() {
        val program = Program.start()
        // Seed 7 gives the same 300,000 bytes on every run, so the byte-for-byte check compares
        // against a known body.
        val body = Random(7).nextBytes(300_000)
        val calls = AtomicInteger()
        AppServer.register("/res/pkg.zip") {
            // getAndIncrement returns 0 only on the first request, so exactly one 503 goes out;
            // calls >= 2 then shows the task asked again.
            if (calls.getAndIncrement() == 0) MockResponse().setResponseCode(503)
            else MockResponse().setBody(Buffer().write(body))
        }
        val dir = File(AppContextHolder.appContext.filesDir, "downloads")
        val param = HttpTaskParam.HttpTaskParamBuilder(DownloadUrl("${AppConfig.LOCAL_SERVER}/res/pkg.zip"))
            .withParentDir(dir).withFilename("pkg.zip").build()
        val taskKey = DownloadManager.launchTask(param)!!.taskKey

        var stored: TaskInfo? = null
        val deadline = System.currentTimeMillis() + 40_000
        // The loop stops on SUCCESS or after 40 s; on timeout the state assertion fails instead of
        // the test hanging.
        while (stored?.state != "SUCCESS" && System.currentTimeMillis() < deadline) {
            // Lets main-looper work posted by the downloader run, since Robolectric does not
            // advance that looper by itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val latch = CountDownLatch(1)
            // A listener is added on each pass, and the latch waits up to 5 s for a record; stored
            // keeps the latest one.
            DownloadManager.registerTaskListener(taskKey) { stored = it; latch.countDown() }
            latch.await(5, TimeUnit.SECONDS)
            Thread.sleep(100)
        }
        val bt = BtTaskParam(DownloadUrl("magnet:?xt=urn:btih:0123"), dir, "bt.bin", "0123", null, "test", "")
        val refused = assertThrows(IllegalStateException::class.java) { DownloadManager.launchTask(bt) }
        program.stop()

        assertEquals("The BT module is not installed", refused.message)
        assertEquals("SUCCESS", stored?.state)
        assertEquals(body.size.toLong(), stored?.contentLength)
        assertArrayEquals(body, File(dir, "pkg.zip").readBytes())
        assertEquals(true, calls.get() >= 2)
    }

    @Test
    fun taskCacheEvictsTheOldestSpanWhenTwoShareATimestamp() {
        val program = Program.start()
        val dir = File(AppContextHolder.appContext.cacheDir, "lru").apply { mkdirs() }
        // Each span file is 100 bytes against a limit of 150, so only one span fits; a final size
        // of 100, with only position 200 cached, shows the spans at positions 0 and 100, which
        // share timestamp 1000, were evicted.
        val cache = TaskCache("t", dir, 150, DownloadDatabase.getInstance(null))
        listOf("t.0.1000.dat", "t.100.1000.dat", "t.200.2000.dat").forEach {
            cache.addSpanFromFile(File(dir, it).apply { writeBytes(ByteArray(100)) })
        }
        program.stop()

        assertFalse(cache.isCached(100))
        assertTrue(cache.isCached(200))
        assertEquals(100L, cache.getCacheSize())
    }
}
