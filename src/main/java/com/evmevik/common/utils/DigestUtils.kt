/*
 * Computes the raw 16-byte MD5 digest of a byte array; if the platform lacks MD5, the result is an
 * empty array instead of an exception.
 */
package com.evmevik.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DigestUtils {


    fun md5Digest(raw: ByteArray): ByteArray {
        var digest: ByteArray
        try {
            val md = MessageDigest.getInstance("MD5")
            digest = md.digest(raw)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            digest = byteArrayOf()
        }

        return digest
    }

}
