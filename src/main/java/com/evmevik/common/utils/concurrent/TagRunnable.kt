/*
 * Runs the wrapped runnable unless it is finished or null, then unregisters itself from the
 * ExecutorUtils tag registry.
 */
package com.evmevik.common.utils.concurrent

class TagRunnable(tag: String?, private val excRunnable: Runnable?) : Runnable {

    var isFinished: Boolean = false
        private set

    override fun run() {
        if (isFinished || excRunnable == null) {
            ExecutorUtils.removeTagRunnable(this)
            return
        }
        excRunnable.run()
        ExecutorUtils.removeTagRunnable(this)
    }

}
