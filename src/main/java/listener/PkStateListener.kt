/*
 * Single-method callback; every call carries all five values of the floating view's state
 * together.
 */
package listener

/**
 * Told, on the main thread, how the room's floating video view should look: whether it is
 * visible, the uids of its two channels, whether the first uid is the anchor, and whether the
 * room is in a PK (both panels shown).
 */
interface PkStateListener {
    fun onPkStateChanged(visible: Boolean, uid: Int, pkUid: Int, isAnchor: Boolean, isPk: Boolean)
}
