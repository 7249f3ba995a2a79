package app.download.task

import android.app.Application
import android.os.Looper
import com.veldelin.app.AppContextHolder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * J23: DownloadManager configured as the start chain does (AppInitHelper.postDownloaderInitTask),
 * then a task from HttpTaskParam runs to a finished file on a local server; the first answer is a
 * server error, so the task retries; its record is read back from download.db.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {

    @Test
    fun taskRetriesAfterServerErrorAndFinishesTheFile() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        val body = Random(7).nextBytes(300_000)
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(503))
        repeat(4) { server.enqueue(MockResponse().setBody(Buffer().write(body))) }
        server.start()

        try {
            DownloadManager.configure(
                DownloadConfig.Builder()
                    .setDatabaseDir(app.getDatabasePath("download.db"))
                    .setMaxDownloadTask(1)
                    .setDebugMode(false)
                    .setMaxRetryCount(1)
                    .setEnableWaitNetwork(false)
                    .setReportConfig(ReportConfig(true, 2))
                    .build()
            )
        } catch (e: IllegalStateException) {
            // The object outlives one test in a shared sandbox; a start-chain test may have done this already.
            if (e.message?.contains("again") != true) throw e
        }
        val dir = File(app.filesDir, "downloads")
        val param = HttpTaskParam.HttpTaskParamBuilder(DownloadUrl(server.url("/res/pkg.zip").toString()))
            .withParentDir(dir)
            .withFilename("pkg.zip")
            .build()
        val launched = DownloadManager.launchTask(param)
        assertNotNull(launched)

        var stored: TaskInfo? = null
        val deadline = System.currentTimeMillis() + Duration.ofSeconds(40).toMillis()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val latch = CountDownLatch(1)
            DownloadManager.registerTaskListener(launched!!.taskKey) { stored = it; latch.countDown() }
            latch.await(5, TimeUnit.SECONDS)
            if (stored?.state == "SUCCESS") break
        }
        server.shutdown()

        assertEquals("SUCCESS", stored?.state)
        assertEquals(body.size.toLong(), stored?.contentLength)
        assertArrayEquals(body, File(dir, "pkg.zip").readBytes())
        assertEquals(true, server.requestCount >= 2)
    }
}
