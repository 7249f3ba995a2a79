package com.evmevik.config_langs.core

import applog.Logger

import java.util.Collections
import java.util.LinkedList

abstract class ListenerBroadcaster : ConfigService, Logger {
    /**
     * The synchronized list guards single add and remove calls; the loops below iterate a copy
     * taken while holding its lock.
     */
    val listeners: MutableList<Logger> =
        Collections.synchronizedList(LinkedList<Logger>())

    override fun warn(code: String) {
        for (listener in synchronized(listeners) { listeners.toList() }) {
            listener.warn(code)
        }
    }

    override fun error(msg: String?) {
        for (listener in synchronized(listeners) { listeners.toList() }) {
            listener.error(msg)
        }
    }
}
