/*
 * A mutable holder with defaults: null URIs, 0 for size and frame rate, quality 256 and no
 * listener. Fields are set one by one before use.
 */
package com.veldelin.module.common.gif_compress

import android.net.Uri

/**
 * One compression: the source GIF, where the result goes, the size it must fit in, the frame rate
 * it is sampled down to, and quality, the number of colours of each frame's colour table.
 */
class CompressOptions {
    var sourceUri: Uri? = null
    var destUri: Uri? = null
    var destWidth: Int = 0
    var destHeight: Int = 0
    var frameRate: Int = 0
    var quality: Int = 256
    var listener: CompressListener? = null

    /**
     * Lists every option except the listener.
     */
    override fun toString(): String =
        "CompressOptions(sourceUri=$sourceUri, destUri=$destUri, destWidth=$destWidth, " +
            "destHeight=$destHeight, frameRate=$frameRate, quality=$quality)"
}
