/*
 * Implementations get each frame as raw bytes, together with the connection it came from.
 */
package persistent

import app.transport.ConnectionInfo

/**
 * Receives the binary frames that arrive on persistent connections.
 */
interface ConnectionListener {

    fun onMessage(connInfo: ConnectionInfo, msg: ByteArray)
}
