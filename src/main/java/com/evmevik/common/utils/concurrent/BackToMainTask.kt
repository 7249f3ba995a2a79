/*
 * Runs the wrapped task on the current thread, then posts the received runnable to main.
 */
package com.evmevik.common.utils.concurrent

class BackToMainTask(private val runnable: Runnable) : ParamRunnable<Runnable>() {

    override fun handle(obj: Runnable) {
        runnable.run()
        ExecutorUtils.mainHandler.post(obj)
    }
}
