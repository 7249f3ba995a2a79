/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package com.evmevik.game.interfaces

interface IGameAudioPlayEvent {
}
