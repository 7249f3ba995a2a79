/*
 * Forwards each log level of the game code to the matching Logger call; instance returns the
 * object itself for callers that expect a getter.
 */
package com.evmevik.game

/**
 * The game SDK's log front: each level goes to the host log through [Logger].
 */
object GameLogger {
    val instance: GameLogger
        get() = this

    fun verbose(tag: String?, msg: String) {
        Logger.v(tag, msg)
    }

    fun debug(tag: String?, msg: String) {
        Logger.d(tag, msg)
    }

    fun info(tag: String?, msg: String) {
        Logger.i(tag, msg)
    }

    fun warn(tag: String?, msg: String) {
        Logger.w(tag, msg)
    }

    @JvmOverloads
    fun error(tag: String?, msg: String, error: Throwable? = null) {
        if (error == null) {
            Logger.e(tag, msg)
        } else {
            Logger.e(tag, msg, error)
        }
    }
}
