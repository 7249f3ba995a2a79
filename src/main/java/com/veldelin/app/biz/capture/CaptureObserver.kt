/*
 * Watches the MediaStore internal and external image tables for changes so that new screenshots
 * can be detected. init must run before registerObservers, because registering with null observers
 * does nothing. Both observers share one background HandlerThread, so their onChange callbacks run
 * off the main thread. unregisterObservers clears all state, which lets a later init build fresh
 * observers.
 */
package com.veldelin.app.biz.capture

import android.content.ContentResolver
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import com.lorvetor.feature_common_base.utils.PLog

object CaptureObserver {
    private var resolver: ContentResolver? = null
    private var internalObserver: MediaContentObserver? = null
    private var externalObserver: MediaContentObserver? = null
    fun init(resolver: ContentResolver) {
        // A non-null resolver marks the object as initialised, so repeat calls do nothing until
        // unregisterObservers resets it.
        if (CaptureObserver.resolver != null) return
        CaptureObserver.resolver = resolver
        val handlerThread = HandlerThread("CaptureObserver")
        handlerThread.start()
        val handler = Handler(handlerThread.looper)
        internalObserver = MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, resolver, handler)
        externalObserver = MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver, handler)
    }

    fun registerObservers() {
        internalObserver?.apply {
            // Descendant URIs are also observed, but only on Android 10 and later.
            resolver?.registerContentObserver(observeUri, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, this)
        }
        externalObserver?.apply {
            resolver?.registerContentObserver(observeUri, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, this)
        }
    }

    fun unregisterObservers() {
        PLog.info("CaptureObserver", "unregister")
        internalObserver?.apply { resolver?.unregisterContentObserver(this) }
        externalObserver?.apply { resolver?.unregisterContentObserver(this) }
        internalObserver = null
        externalObserver = null
        resolver = null
    }
}
