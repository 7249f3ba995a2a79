// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.util

import java.io.File

object FileUtils {
    /**
     * Deletes a report directory with everything in it; true when nothing of it is left.
     */
    @JvmStatic
    fun tryDeleteDir(dir: File): Boolean = !dir.exists() || dir.deleteRecursively()
}

/**
 * A new instance from the public no-arg constructor, or [fallback] when there is none.
 */
fun <T> Class<out T>.createInstance(fallback: () -> T): T = try {
    getDeclaredConstructor().newInstance()
} catch (e: ReflectiveOperationException) {
    fallback()
}
