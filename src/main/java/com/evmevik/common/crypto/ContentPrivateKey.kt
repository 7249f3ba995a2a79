/*
 * Holds the host's key characters and a map from each character to its private key. Both are read
 * from ISPCrypto once, on first use. An index picks a key character, and that character looks up
 * the key.
 */
package com.evmevik.common.crypto

import com.evmevik.common.host.ISPCrypto
import java.util.Random

object ContentPrivateKey {

    private val keysLazy = lazy {
        ISPCrypto.instance.keys
    }
    private val privateKeysLazy = lazy {
        ISPCrypto.instance.privateKeys
    }

    val keys: CharArray
        get() = keysLazy.value

    private val privateKeyMap: HashMap<Char, String>
        get() = privateKeysLazy.value

    fun getPrivateKey(i: Int): String? {
        return if (i < privateKeysLazy.value.size) privateKeyMap[keys[i]] else null
    }

    /**
     * Throws IllegalArgumentException for any index at or past the end of the keys array.
     */
    fun getKeyChar(i: Int): Char {
        if (i < keys.size) {
            return keys[i]
        } else {
            throw IllegalArgumentException("ContentPrivateKey: out of index")
        }
    }

    fun randomIndex(): Int {
        val random = Random(System.currentTimeMillis())
        return random.nextInt(privateKeyMap.size)
    }

}
