/*
 * Decides, one call per source frame, which frames survive a frame-rate reduction. Its only state
 * is the frame counter, so calls must follow frame order and each pass needs a fresh sampler.
 */
package com.veldelin.module.common.gif_compress

/**
 * Asked once per source frame, in order, whether to keep it so that a source at srcFrameRate plays
 * at about dstFrameRate. A target at or above the source rate keeps every frame.
 */
class GIFFrameSampler(private val srcFrameRate: Int, private val dstFrameRate: Int) {
    private var index = 0L

    fun shouldKeepFrame(): Boolean {
        // The counter advances on every path, including keep-all, so indices stay aligned with the
        // frames.
        val i = index++
        if (dstFrameRate <= 0 || srcFrameRate <= 0 || dstFrameRate >= srcFrameRate) return true
        // Frame i is kept when it starts a new destination frame, e.g. 25 fps to 10 fps keeps
        // frames 0, 3, 5, 8, 10...
        return i == 0L || i * dstFrameRate / srcFrameRate != (i - 1) * dstFrameRate / srcFrameRate
    }
}
