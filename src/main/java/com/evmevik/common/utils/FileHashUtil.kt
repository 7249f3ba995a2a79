package com.evmevik.common.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileHashUtil {

    /**
     * Convert hash to hexadecimal string
     *
     * @param hash Hash value
     * @return Hex string
     */
    fun toHexString(hash: ByteArray) = buildString {
        for (b in hash) {
            // Masking with 0xff maps negative bytes into 0..255, so -1 gives "ff" rather than
            // "ffffffff".
            var hex = Integer.toHexString(b.toInt() and 0xff)
            // Pads single digits, so 0x0a gives "0a". Every byte yields two characters, giving 32
            // for MD5.
            if (hex.length == 1) append('0')
            append(hex)
        }
    }

    /**
     * MD5 hash calculation
     *
     * @param raw Binary data
     * @return Hash value
     */
    fun md5(raw: ByteArray?): String {
        // Null input returns "".
        if (raw == null) return ""
        return try {
            MessageDigest.getInstance("MD5")
                .run {
                    update(raw)
                    digest()
                        .let { toHexString(it) }
                }
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

}
