/*
 * Holds a server public key's number, raw key bytes, a cache string and a validity in
 * milliseconds. Equality, hashing and toString are written by hand because the key is a ByteArray.
 */
package com.evmevik.cyvaren.biz.crypto

class ServerCryptoKeyInfo(
    val publicKeyNo: String,
    val key: ByteArray,
    val cache: String,
    val validMs: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ServerCryptoKeyInfo

        if (publicKeyNo != other.publicKeyNo) return false
        // contentEquals compares the bytes; comparing arrays with != would compare references, so
        // equal keys would not match.
        if (!key.contentEquals(other.key)) return false
        if (cache != other.cache) return false
        if (validMs != other.validMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = publicKeyNo.hashCode()
        // contentHashCode keeps hashCode consistent with the byte-wise equals.
        result = 31 * result + key.contentHashCode()
        result = 31 * result + cache.hashCode()
        result = 31 * result + validMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServerCryptoKeyInfo(publicKeyNo='$publicKeyNo', key=${key.contentToString()}, cache='$cache', validMs=$validMs)"
    }


}
