/*
 * Fallback IDataCrypto that hands both directions to CryptoHelper's random-key encryption and
 * key-map decryption.
 */
package com.evmevik.common.crypto

class DefaultCrypto : IDataCrypto {
    override fun encrypt(data: String): String? {
        return CryptoHelper.encryptWithRandomKey(data)
    }

    override fun decode(data: String): String? {
        return CryptoHelper.decrypt(data)
    }
}
