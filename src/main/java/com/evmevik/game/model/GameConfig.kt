/*
 * Wraps a mutable string-keyed map of config values of any type.
 */
package com.evmevik.game.model

data class GameConfig(
    val configMap : HashMap<String,Any>
) {

}
