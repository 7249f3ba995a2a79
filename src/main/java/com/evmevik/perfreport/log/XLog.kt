/*
 * Keeps one shared logger in a volatile field; log copies it to a local first, so a concurrent
 * reset to null between the check and the call cannot crash.
 */
package com.evmevik.perfreport.log

/**
 * The performance reports' log: lines go to the installed [XLogInterface] while it is enabled,
 * and nowhere before one is installed.
 */
object XLog {
    @Volatile
    var logger: XLogInterface? = null

    fun log(tag: String, content: String) {
        val logger = logger ?: return
        if (logger.isEnabled) logger.log(tag, content)
    }
}
