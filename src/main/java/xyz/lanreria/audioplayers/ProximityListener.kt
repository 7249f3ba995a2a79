/*
 * Callback reporting proximity and wired headset state together on each change.
 */
package xyz.lanreria.audioplayers

/**
 * Told by ProximityHelper when the proximity sensor or the wired headset state changes.
 */
interface ProximityListener {
    fun onProximityChanged(isNear: Boolean, isWiredHeadsetOn: Boolean)
}
