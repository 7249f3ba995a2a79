/*
 * Reports success, or failure with an integer code and a nullable message.
 */
package com.evmevik.game.listener

interface IGameInitListener {
    fun onSuccess()

    fun onFailure(errorCode: Int, errorMessage: String?)
}
