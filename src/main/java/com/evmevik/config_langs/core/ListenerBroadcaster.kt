package com.evmevik.config_langs.core

import applog.Logger

import java.util.Collections
import java.util.LinkedList

abstract class ListenerBroadcaster : ConfigService, Logger {
    /**
     * The synchronized list guards single add and remove calls, but the loops below iterate it
     * without holding its lock.
     */
    val listeners: MutableList<Logger> =
        Collections.synchronizedList(LinkedList<Logger>())

    override fun warn(code: String) {
        for (listener in listeners) {
            listener.warn(code)
        }
    }

    override fun error(msg: String?) {
        for (listener in listeners) {
            listener.error(msg)
        }
    }
}
