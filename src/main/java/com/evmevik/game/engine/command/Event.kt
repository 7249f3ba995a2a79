/*
 * Receives the alpha value that CommandSetBackgroundAlpha reads from its parameters.
 */
package com.evmevik.game.engine.command

interface Event {

    fun setAlpha(alpha: Int)
}
