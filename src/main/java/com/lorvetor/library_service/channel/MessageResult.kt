/*
 * A call ends with one of these: success carries any value, error carries a code, message and
 * details, and notImplemented carries nothing.
 */
package com.lorvetor.library_service.channel

/**
 * The one reply to a bus call: a value, an error, or not implemented.
 */
interface MessageResult {
    fun success(result: Any?)

    fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}
