/*
 * Carries a single ready flag, which is false by default.
 */
package com.evmevik.game.model.action

data class ReadyGameParams(
    var isReady : Boolean = false
) {
}
