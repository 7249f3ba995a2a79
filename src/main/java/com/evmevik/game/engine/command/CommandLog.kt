/*
 * Forwards a log line from the script side to Logger at the level the request names. The tag is
 * "JS" or "JS: <tag>", and the method always returns null.
 */
package com.evmevik.game.engine.command

import com.evmevik.game.Logger

class CommandLog : Command {
    private val TAG = CommandLog::class.java.simpleName

    override suspend fun execute(params: Map<*, *>?): Map<*, *>? {
        Logger.d(TAG, "parameters:$params")
        // If level, tag or log holds a non-string value, the cast throws instead of falling back
        // to a default.
        val level = params?.get("level") as String? ?: ""
        val tag = params?.get("tag") as String?
        val log = params?.get("log") as String? ?: ""
        val finalTag = if (tag.isNullOrEmpty()) "JS" else "JS: $tag"
        // Unknown or missing levels fall back to debug, and "f" and "fatal" share the error level.
        // For example, level "w" with tag "ui" logs a warning under "JS: ui".
        when (level) {
            "d", "debug" -> Logger.d(finalTag, log)
            "e", "f", "error", "fatal" -> Logger.e(
                finalTag,
                log
            )

            "i", "info" -> Logger.i(finalTag, log)
            "v", "verbose" -> Logger.v(finalTag, log)
            "w", "warning" -> Logger.w(finalTag, log)
            else -> Logger.d(finalTag, log)
        }
        return null
    }

    override fun name() = "log"
}
