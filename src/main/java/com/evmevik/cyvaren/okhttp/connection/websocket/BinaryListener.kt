/*
 * Callback interface with one method, which is given each binary frame and its connection.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import app.transport.ConnectionInfo

/**
 * Receives the binary frames of the websockets a manager keeps.
 */
interface BinaryListener {

    fun onBinaryMessage(connInfo: ConnectionInfo, msg: ByteArray)
}
