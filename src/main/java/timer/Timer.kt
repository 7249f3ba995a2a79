/*
 * block is posted to the shared GoldenEye handler; delayMillis defaults to ten seconds, and
 * nothing is returned that would let the caller cancel it.
 */
package timer

import com.evmevik.goldeneye.utils.GoldenEyeHandlerThread

/**
 * Runs work later on GoldenEye's own thread, off the caller's thread and out of the start-up path.
 */
object Timer {
    private const val DEFAULT_DELAY_MILLIS = 10_000L

    fun runDelayed(delayMillis: Long = DEFAULT_DELAY_MILLIS, block: () -> Unit) {
        GoldenEyeHandlerThread.getHandler().postDelayed(block, delayMillis)
    }
}
