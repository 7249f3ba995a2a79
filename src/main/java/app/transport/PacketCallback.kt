/*
 * onMessage receives the message together with the connection it arrived on.
 */
package app.transport

/**
 * Receives the push messages that arrive on a persistent connection.
 */
interface PacketCallback {

    fun onMessage(connInfo: ConnectionInfo, message: PushMessage)
}
