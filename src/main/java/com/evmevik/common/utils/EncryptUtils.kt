/*
 * Produces a lowercase hex MD5 digest of a byte array, returning an empty string for null input or
 * when MD5 is unavailable.
 */
package com.evmevik.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object EncryptUtils {
    fun md5(bytes: ByteArray?): String {
        var digest = ""
        if (bytes == null) {
            return ""
        }
        try {
            val md: MessageDigest = MessageDigest.getInstance("MD5")
            md.update(bytes)
            // MD5 always yields 16 bytes, so the hex string has 32 characters.
            val byteData = md.digest()
            digest = toHexString(byteData)
        } catch (ignore: NoSuchAlgorithmException) {
        }
        return digest
    }

    fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            val it = b.toInt()
            // Masking with 0xFF turns a negative byte into 0..255: byte -1 becomes "ff" rather
            // than "ffffffff". Byte 5 gives "5", which the next step pads to "05".
            val h: String = Integer.toHexString(it and 0xFF)
            if (h.length == 1) {
                sb.append('0')
            }
            sb.append(h)
        }
        return sb.toString()
    }
}
