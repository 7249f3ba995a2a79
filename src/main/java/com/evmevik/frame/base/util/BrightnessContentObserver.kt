/*
 * Reads the system brightness, rescaled so that the device maximum maps to 255, and passes it to
 * callback each time the observed content changes.
 */
package com.evmevik.frame.base.util

import android.database.ContentObserver

class BrightnessContentObserver protected constructor() : ContentObserver(null) {

    /**
     * Must be assigned before the first change notification arrives.
     */
    lateinit var callback: (Int) -> Unit

    override fun onChange(selfChange: Boolean) {
        callback(Screen.Brightness.System.readSystemBrightness())
    }

}
