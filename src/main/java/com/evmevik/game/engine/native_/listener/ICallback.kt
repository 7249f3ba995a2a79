/*
 * Receives a nullable result map from native game calls.
 */
package com.evmevik.game.engine.native_.listener

interface ICallback {
    fun onResult(data: Map<*, *>?)
}
