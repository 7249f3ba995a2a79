/*
 * Wraps the runnable in a TagRunnable when run, registers it under the tag, then submits it to the
 * shared pool; submission errors are printed.
 */
package com.evmevik.common.utils.concurrent

internal class BackRunDelayTask(private val tag: String, private val runnable: Runnable) : Runnable {

    override fun run() {
        try {
            val temp = TagRunnable(tag, runnable)
            ExecutorUtils.putTagRunnable(tag, temp)
            ExecutorUtils.threadPool.execute(temp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
