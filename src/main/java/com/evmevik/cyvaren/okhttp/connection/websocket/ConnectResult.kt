/*
 * Holds the outcome of one connection attempt: a success flag, an optional server control reply,
 * an error and the connection.
 */
package com.evmevik.cyvaren.okhttp.connection.websocket

import com.evmevik.scommon.RspNotifyControl

class ConnectResult(
    val isSuccess: Boolean,
    val control: RspNotifyControl? = null,
    val error: Throwable? = null,
    var info: WebSocketConnection? = null
)
