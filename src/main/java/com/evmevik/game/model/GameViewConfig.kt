/*
 * Holds a background color and a view size, each defaulting to zero.
 */
package com.evmevik.game.model

data class GameViewConfig(
    val backgroundColor : Int = 0,
    val viewWidth : Int = 0,
    val viewHeight : Int = 0,
)
