/*
 * Runs the wrapped TagRunnable; unless it is finished, the received runnable is wrapped,
 * registered under the tag, and posted to the main thread.
 */
package com.evmevik.common.utils.concurrent

class BackToMainTagTask(private val tag: String, private val runnable: TagRunnable) : ParamRunnable<Runnable>() {

    override fun handle(obj: Runnable) {
        runnable.run()
        if (runnable.isFinished) {
            return
        }
        val temp = TagRunnable(tag, obj)
        ExecutorUtils.putTagRunnable(tag, temp)
        ExecutorUtils.mainHandler.post(temp)
    }
}
