/*
 * Keeps at most one background HandlerThread, which registers a MediaStoreObserver for the
 * internal and external image URIs. register and unregister are synchronized on this object. The
 * thread registers its observers on its own looper, and cancel posts the unregistration to that
 * same looper. When the thread's run ends, it clears the shared reference only if that reference
 * still points to itself.
 */
package screenshot

import android.content.ContentResolver
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import app.util.LogUtils

/**
 * 截屏监控器
 *
 * 负责监听MediaStore中的图片变化，检测新截屏事件
 */
object ScreenshotMonitor {

    private var observer: ObserverThread? = null

    @Synchronized
    fun register(resolver: ContentResolver) {
        // A second register while a thread is alive does nothing.
        if (observer != null) return
        val thread = ObserverThread(resolver)
        thread.start()
        observer = thread
    }

    @Synchronized
    fun unregister() {
        observer?.cancel()
        // Cleared at once, so a new register can start a fresh thread while the old one is still
        // shutting down.
        observer = null
    }

    class ObserverThread(private val resolver: ContentResolver) : HandlerThread("CaptureObserver") {
        private val observers = mutableListOf<MediaStoreObserver>()

        @Volatile
        var handler: Handler? = null

        @Volatile
        var cancelled = false

        override fun onLooperPrepared() {
            val looper = checkNotNull(Looper.myLooper())
            val handler = Handler(looper)
            // Set before registering, so a cancel arriving during registration can post its
            // unregistration.
            this.handler = handler
            try {
                for (uri in arrayOf(MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                    if (cancelled) return
                    // The lambda reads the volatile flag, so observers stop as soon as cancel
                    // runs, before unregisterAll executes.
                    val contentObserver = MediaStoreObserver(uri, resolver, handler) { !cancelled }
                    observers.add(contentObserver)
                    resolver.registerContentObserver(uri, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, contentObserver)
                }
            } catch (e: RuntimeException) {
                // A failed registration cancels the thread; finally then unregisters whatever was
                // added and quits the looper.
                cancelled = true
                LogUtils.error("CaptureObserver", "register failed: $e")
            } finally {
                if (cancelled) unregisterAll()
            }
        }

        private fun unregisterAll() {
            LogUtils.info("CaptureObserver", "unregister")
            observers.forEach {
                try {
                    resolver.unregisterContentObserver(it)
                } catch (e: RuntimeException) {
                    LogUtils.error("CaptureObserver", "unregister failed: $e")
                }
            }
            observers.clear()
            // Must run on this thread. quitSafely lets messages already queued finish before run
            // returns.
            checkNotNull(Looper.myLooper()).quitSafely()
        }

        fun cancel() {
            cancelled = true
            // If the looper is not ready yet, nothing is posted; onLooperPrepared then sees the
            // flag and cleans up itself.
            handler?.post(::unregisterAll)
        }

        override fun run() {
            try {
                super.run()
            } finally {
                synchronized(ScreenshotMonitor) {
                    // The identity check keeps a newer thread's registration from being wiped.
                    if (observer === this) observer = null
                }
            }
        }
    }
}
