/*
 * Outcome of a web socket connect attempt, with optional control data, error and socket.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import com.evmevik.scommon.RspNotifyControl

class WebsocketConnectResult(
    val success: Boolean,
    val notifyControl: RspNotifyControl? = null,
    val error: Throwable? = null,
    var socket: WebSocket?= null
)
