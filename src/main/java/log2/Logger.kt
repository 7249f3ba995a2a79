package log2

/**
 * Callers still build both string arguments before the call; the text is then dropped.
 */
object Logger {
    fun log(tag: String, msg: String) {
        // Logging is disabled; messages are discarded.
    }
}
