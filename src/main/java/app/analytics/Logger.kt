/*
 * Six level methods form the contract; every short name and warning is a default method forwarding
 * to them. An implementation writes only verbose, debug, info, warn and the two error overloads,
 * and either name reaches the same code. Tags may be null.
 */
package app.analytics

/**
 * Logging service the modules look up from the service locator (LogBridge is the app's one).
 * The short names are the same calls by the names part of the modules use.
 */
interface Logger {
    fun verbose(tag: String?, msg: String)

    fun debug(tag: String?, msg: String)

    fun info(tag: String?, msg: String)

    fun warn(tag: String?, msg: String)

    fun error(tag: String?, msg: String)

    fun error(tag: String?, msg: String, error: Throwable)

    fun v(tag: String?, msg: String) = verbose(tag, msg)

    fun d(tag: String?, msg: String) = debug(tag, msg)

    fun i(tag: String?, msg: String) = info(tag, msg)

    fun w(tag: String?, msg: String) = warn(tag, msg)

    fun warning(tag: String?, msg: String) = warn(tag, msg)

    fun e(tag: String?, msg: String) = error(tag, msg)

    fun e(tag: String?, msg: String, error: Throwable) = error(tag, msg, error)
}
