/*
 * Installs a media provider under MediaStore's authority, registers ScreenshotMonitor on the app's
 * resolver and fires two change notifications for the same row. It then counts the
 * on_screen_captured calls the Flutter engine sent to Dart. The provider answers every query with
 * a single row: DATA is the shared path and DATE_TAKEN is the time of the query, so the monitor
 * always sees an image taken just now. waitFor pumps the main looper until a condition holds or
 * five seconds pass.
 */
package screenshot

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.MediaStore
import io.flutter.embedding.engine.FlutterEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import plugin.AppFlutterPlugin

/**
 * A new screenshot row in MediaStore reaches Dart as on_screen_captured{path}, through the
 * observers ScreenshotMonitor registers (as BoostActivity does) and the app's method bus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenshotMonitorTest {

    /** The device's media store, holding one newest image row. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * DATE_TAKEN is read from the clock on each query, so the row always looks freshly taken
         * whenever the monitor asks.
         */
        override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_TAKEN)).apply {
                addRow(arrayOf<Any>(path, System.currentTimeMillis()))
            }
        /**
         * The older overload drops the selection, its arguments and the sort order, and forwards
         * to the Bundle form, so every query gets the same single row.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor = query(uri, p, null, null)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            @Volatile
            var path = ""
        }
    }

    @After
    fun tearDown() {
        // The monitor is unregistered after each test so that its observers do not stay on the
        // resolver for later tests.
        ScreenshotMonitor.unregister()
    }

    @Test
    fun newScreenshotIsSentToDartOnce() {
        val app = RuntimeEnvironment.getApplication()
        // The provider is registered under MediaStore.AUTHORITY so that resolver queries for media
        // URIs reach it.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val engine = FlutterEngine(app)
        engine.plugins.add(AppFlutterPlugin())
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        ScreenshotMonitor.register(app.contentResolver)
        // Registration may finish later, so the test waits until an observer sits on the external
        // images URI before notifying.
        waitFor { shadowOf(app.contentResolver).getContentObservers(uri).isNotEmpty() }

        // The path is set before the notifications so the monitor's query sees the new row.
        MediaProvider.path = "/storage/emulated/0/Pictures/Screenshots/Screenshot_20261214.png"
        app.contentResolver.notifyChange(uri, null)
        // The same row reported again is not a new screenshot.
        app.contentResolver.notifyChange(uri, null)
        waitFor { captured(engine).isNotEmpty() }
        // After the first capture, the test waits a little longer and drains the looper, so that a
        // late duplicate send would be counted too.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        val sent = captured(engine)
        assertEquals(1, sent.size)
        assertEquals(mapOf("path" to MediaProvider.path), sent[0].arguments)
    }

    private fun captured(engine: FlutterEngine) =
        engine.dartExecutor.sentToDart.filter { it.method == "on_screen_captured" }

    /**
     * On timeout this returns normally after one last idle, leaving the failure to the assert that
     * follows.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
