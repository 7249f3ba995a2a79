/*
 * Builds a one-entry zip in memory and registers it with DownloadEndpoints under a config entry.
 * It then asks OfflineResourceApi to check the config, and polls getNativeResource for up to 40 s
 * until the file reports CACHED. The program is stopped before the asserts, so a timed-out wait
 * still stops it.
 */
package com.evmevik.offline_resource

import android.os.Looper
import appserver.DownloadEndpoints
import com.evmevik.offline_resource.listener.ResourceConfigFetchListener
import com.evmevik.offline_resource.model.CacheStatus
import com.veldelin.app.host.Program
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Offline resources set up by the start chain (AppInitHelper.initOfflineResources); the resource
 * config from the app server (stubs/appserver/DownloadEndpoints) names one more native game package,
 * which is downloaded, checked against its MD5 and unzipped, and then served by
 * OfflineResourceApi.getNativeResource.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineResourceApiTest {

    @Test
    fun configuredPackageIsDownloadedUnzippedAndServed() {
        val program = Program.start()
        // One entry, main.js, whose known text the last assert reads back from the unzipped file.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                it.putNextEntry(ZipEntry("main.js"))
                it.write("console.log('game9')".toByteArray())
                it.closeEntry()
            }
        }.toByteArray()
        // Lookups below use game9, while custom_id is n_game9; id, utime, type, priority and
        // is_auto are passed as given.
        DownloadEndpoints.put(JSONObject("""{"id":"p9","utime":1,"type":7,"priority":1,
            "extend":{"custom_id":"n_game9","is_auto":0}}"""), zip)

        // Both callbacks do nothing; the outcome is checked only through getNativeResource.
        OfflineResourceApi.checkConfig(true, object : ResourceConfigFetchListener {
            override fun onSuccess() = Unit
            override fun onError(msg: String) = Unit
        })
        val deadline = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < deadline &&
            OfflineResourceApi.getNativeResource("game9", "main.js")?.cacheStatus != CacheStatus.CACHED) {
            // Runs 200 ms of main-looper work, then sleeps 100 ms for work done off the main
            // thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        val info = OfflineResourceApi.getNativeResource("game9", "main.js")
        program.stop()

        assertEquals(CacheStatus.CACHED, info?.cacheStatus)
        // filePath must point to the unzipped main.js.
        assertEquals("console.log('game9')", File(info!!.filePath).readText())
    }
}
