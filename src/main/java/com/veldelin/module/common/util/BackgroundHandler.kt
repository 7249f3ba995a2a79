/*
 * Runs a message's Runnable payload on the given looper's thread; messages whose obj isn't a
 * Runnable do nothing.
 */
package com.veldelin.module.common.util

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class BackgroundHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val task = msg.obj
        if (task is Runnable) {
            task.run()
        }
    }
}
