/*
 * Declares the RTM signalling contract. Results come back through callbacks, not return values,
 * and incoming messages reach only the delegate set with setDelegate; null clears it.
 */
package com.veldelin.module.service.agora

import android.content.Context

/**
 * Agora RTM signalling: login, room join and leave, and text messages to a room; incoming
 * messages go to the delegate.
 */
interface ISPRtm {
    fun setup(context: Context)

    fun destroy()

    fun setDelegate(delegate: RtmDelegate?)

    fun joinRoom(roomId: String, callback: (success: Boolean) -> Unit)

    fun leaveRoom(roomId: String, callback: () -> Unit)

    fun login(uid: String, token: String, callback: (Boolean) -> Unit)

    fun logout(callback: () -> Unit)

    fun sendMsg(roomId: String, msg: String)
}
