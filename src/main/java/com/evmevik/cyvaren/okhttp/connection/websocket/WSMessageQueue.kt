package com.evmevik.cyvaren.okhttp.connection.websocket

/**
 * Decides, after each failed connect, whether to try again and how long to wait first.
 */
interface WSMessageQueue {

    /**
     * Looks at the result of one attempt; true when another attempt should follow.
     */
    fun shouldReconnect(result: ConnectResult): Boolean

    /**
     * Suspends until the next attempt may start.
     */
    suspend fun reconnectWait()
}
