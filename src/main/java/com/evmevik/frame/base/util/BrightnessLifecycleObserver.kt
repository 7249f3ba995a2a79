/*
 * Unregisters the brightness content observer from the resolver on ON_DESTROY, then removes itself
 * from the owner's lifecycle so it gets no further events.
 */
package com.evmevik.frame.base.util

import android.content.ContentResolver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BrightnessLifecycleObserver : LifecycleEventObserver {

    /**
     * All three fields must be set before the lifecycle is destroyed, because they are only read
     * on ON_DESTROY.
     */
    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var observer: BrightnessContentObserver
    lateinit var contentResolver: ContentResolver

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            contentResolver.unregisterContentObserver(observer)
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
