package com.evmevik.offline_resource

import android.app.Application
import android.os.Looper
import app.download.task.DownloadConfig
import app.download.task.DownloadManager
import app.download.task.ReportConfig
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.offline_resource.model.CacheStatus
import com.veldelin.app.AppContextHolder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * J19: offline resources set up as AppInitHelper.initOfflineResources does; the resource config
 * from the server names one native game package, which is downloaded, checked against its MD5 and
 * unzipped, and then served by OfflineResourceApi.getNativeResource.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineResourceApiTest {

    @Test
    fun configuredPackageIsDownloadedUnzippedAndServed() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                it.putNextEntry(ZipEntry("main.js"))
                it.write("console.log('game1')".toByteArray())
                it.closeEntry()
            }
        }.toByteArray()
        val md5 = MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02x".format(it) }
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/appconfig/resource_conf/get_resources" -> MockResponse().setBody(
                    """{"status":1,"msg":"","data":{"projects":[{"id":"p1","utime":1,"type":7,"priority":1,
                    "full_url":"${server.url("/pkg/p1.zip")}","full_md5":"$md5","is_split_pkg":0,"length":${zip.size},
                    "extend":{"custom_id":"n_game1","is_auto":0}}]}}""")
                "/api/appconfig/resource_conf/get_resource_dict" -> MockResponse().setBody("""{"status":1,"msg":"","data":{"projects":[]}}""")
                "/pkg/p1.zip" -> MockResponse().setBody(Buffer().write(zip))
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()

        try {
            DownloadManager.configure(
                DownloadConfig.Builder().setDatabaseDir(app.getDatabasePath("download.db")).setMaxDownloadTask(1)
                    .setMaxRetryCount(1).setEnableWaitNetwork(false).setReportConfig(ReportConfig(true, 2)).build()
            )
        } catch (e: IllegalStateException) {
            // The object outlives one test in a shared sandbox.
            if (e.message?.contains("again") != true) throw e
        }
        OfflineResourceApi.initialize(
            OfflineParams.Builder()
                .setServiceHost(server.url("/").toString())
                .setResourcePath("api/appconfig/resource_conf/get_resources")
                .setSsrPath("api/appconfig/resource_conf/get_resource_dict")
                .setPreload(true)
                .build()
        )
        OfflineResourceApi.checkConfig(true, object : ResourceConfigFetchListener {
            override fun onSuccess() = Unit
            override fun onError(msg: String) = Unit
        })

        val deadline = System.currentTimeMillis() + Duration.ofSeconds(40).toMillis()
        while (System.currentTimeMillis() < deadline &&
            OfflineResourceApi.getNativeResource("game1", "main.js")?.cacheStatus != CacheStatus.CACHED) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        server.shutdown()

        val info = OfflineResourceApi.getNativeResource("game1", "main.js")
        assertEquals(CacheStatus.CACHED, info?.cacheStatus)
        assertEquals("console.log('game1')", File(info!!.filePath).readText())
    }
}
