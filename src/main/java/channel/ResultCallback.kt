/*
 * All three error arguments are nullable, and success accepts null as a value.
 */
package channel

/**
 * The one reply to a bus call: a value, an error, or not implemented.
 */
interface ResultCallback {
    fun success(value: Any?)

    fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}
