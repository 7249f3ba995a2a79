/*
 * A Handler on the creating thread's looper that reports each dispatched message before dispatch,
 * and each scheduled message after enqueueing, to an optional notifier.
 */
package com.evmevik.common.utils.concurrent

import android.os.Handler
import android.os.Message

class HandlerEx : Handler() {

    /**
     * Must be assigned before toString is called, or reading it throws.
     */
    lateinit var label: String

    interface IHandlerExNotifier {
        fun onDispatch(msg: Message?)

        fun onSendAtTime(sent: Boolean, msg: Message?, uptimeMillis: Long)
    }

    var notifier: IHandlerExNotifier? = null

    override fun dispatchMessage(msg: Message) {
        notifier?.onDispatch(msg)
        super.dispatchMessage(msg)
    }

    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        val value = super.sendMessageAtTime(msg, uptimeMillis)
        notifier?.onSendAtTime(value, msg, uptimeMillis)
        return value
    }

    override fun toString(): String {
        return "HandlerEx ($label) {}"
    }
}
