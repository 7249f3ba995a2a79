/*
 * Callback contract for lobby setup: returns a manager or an error code.
 */
package com.evmevik.game.lobby

interface ILobbyInitListener {
    fun onSuccess(lobbyManager: ILobbyManager)
    fun onFailure(code:Int,msg:String?)
}
