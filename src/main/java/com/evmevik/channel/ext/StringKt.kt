/*
 * String helpers for checking, hex-decoding and URL-decoding values.
 */
package com.evmevik.channel.ext

import java.net.URLDecoder

/**
 * True only for a non-null, non-blank string containing no '='; null yields false.
 */
fun String?.isEmptyOrNoEquals(): Boolean {
    return (this != null && this.isNotBlank() && (!this.contains("=")))
}

/**
 * 16进制数字字符串转 ByteArray
 */
fun String.hexToBytes(): ByteArray {
    require(length % 2 == 0) { "Hex string has odd number of characters" }
    val result = ByteArray(length / 2)
    for (i in indices step 2) {
        // Each two-character pair is parsed as base 16, so "0aff" gives bytes 10 and -1, since 255
        // wraps when narrowed to Byte.
        result[i / 2] = substring(i, i + 2).toInt(16).toByte()
    }
    return result
}

fun String?.urlDecode(): String? {
    return try {
        URLDecoder.decode(this, "UTF-8")
    } catch (ex: Exception) {
        ex.printStackTrace()
        // On any decoding failure the input comes back unchanged.
        this
    }

}
