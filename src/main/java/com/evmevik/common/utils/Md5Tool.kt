/*
 * Computes the raw 16-byte MD5 digest of a byte array.
 */
package com.evmevik.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Tool {

    fun digest(raw: ByteArray): ByteArray {
        try {
            val md = MessageDigest.getInstance("MD5")
            return md.digest(raw)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when MD5 is unavailable; callers get an empty array instead of an
        // exception.
        return ByteArray(0)
    }
}
