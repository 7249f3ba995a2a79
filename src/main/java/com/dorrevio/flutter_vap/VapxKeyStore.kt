/*
 * Process-wide key table. setKeys replaces every entry, and both methods lock the same object.
 */
package com.dorrevio.flutter_vap

object VapxKeyStore {
    @JvmStatic
    private val keys = HashMap<Int, ByteArray>()

    @Synchronized
    fun setKeys(newKeys: Map<Int, ByteArray>) {
        keys.clear()
        keys.putAll(newKeys)
    }

    @Synchronized
    fun getKey(keyId: Int): ByteArray? = keys[keyId]
}
