package app.cloudconfig

import com.evmevik.cloudconfig.core.CloudLog

/**
 * Long log printer with automatic chunking
 *
 * Prints long messages by splitting them into chunks.
 */
internal object LongLogPrinter {

    /**
     * Maximum chunk size in characters
     */
    private const val MAX_CHUNK_SIZE = 3000

    /**
     * Prints message in chunks
     *
     * Splits long messages into smaller chunks; nothing is printed when no logger is set.
     *
     * @param tag Log tag
     * @param message Message to log
     */
    fun printChunked(tag: String, message: String) {
        var start = 0
        while (start < message.length) {
            // A 7000-character message prints as chunks of 3000, 3000 and 1000; an empty message
            // prints nothing.
            val end = minOf(message.length, start + MAX_CHUNK_SIZE)
            // When no logger is set, the loop still runs to the end but prints nothing.
            CloudLog.logger?.d(tag, message.substring(start, end))
            start = end
        }
    }

}
