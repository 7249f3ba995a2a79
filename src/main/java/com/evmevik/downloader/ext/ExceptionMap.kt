/*
 * Runs block and rethrows any Throwable it raises after converting it with map.
 */
package com.evmevik.downloader.ext

public inline fun <T> runWithMappedException(map: (Throwable) -> Throwable, block: () -> T): T {
    return try {
        block()
    } catch (e: Throwable) {
        throw map(e)
    }
}
