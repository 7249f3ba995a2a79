/*
 * Runs the wrapped task on the current thread, copies its value into the received runnable, then
 * posts that runnable to main.
 */
package com.evmevik.common.utils.concurrent

class BackToMainParamTask(private val runnable: ParamRunnable<Any>) : ParamRunnable<ParamRunnable<Any>>() {

    override fun handle(obj: ParamRunnable<Any>) {
        runnable.run()
        obj.value = runnable.value
        ExecutorUtils.mainHandler.post(obj)
    }
}
