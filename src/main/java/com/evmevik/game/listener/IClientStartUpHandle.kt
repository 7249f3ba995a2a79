/*
 * Lets callers ask an implementer for readiness through one Boolean query.
 */
package com.evmevik.game.listener

interface IClientStartUpHandle {
    fun isReady(): Boolean
}
