/*
 * Throws AssertionError with the message when the value is null, an empty String or the Boolean
 * true.
 */
package app.util3

fun checkNotNullOrEmpty(any: Any?, message: String) {
    if (any == null || when (any) {
            is Boolean -> any
            is String -> any.isEmpty()
            else -> false
        }
    ) {
        throw AssertionError(message)
    }
}
