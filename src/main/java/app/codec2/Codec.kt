/*
 * String helpers: decodeHex turns each pair of hex digits into one byte, isPlainValue accepts only
 * non-blank text without '=', and urlDecode decodes UTF-8 percent-encoding, returning the input
 * unchanged if decoding throws.
 */
package app.codec2

import java.net.URLDecoder

fun String.decodeHex(): ByteArray {
    require(length % 2 == 0) { "Hex string has odd number of characters" }

    val result = ByteArray(length / 2)
    var i = 0
    while (i < length) {
        // For example, "0aff" gives the bytes 10 and -1, since toByte keeps only the low eight
        // bits of 255.
        result[i / 2] = substring(i, i + 2).toInt(16).toByte()
        i += 2
    }

    return result
}

fun String?.isPlainValue(): Boolean {
    return this?.let {
        it.isNotBlank() && !it.contains("=")
    } ?: false
}


fun String?.urlDecode(): String? {
    var result = this
    try {
        result = URLDecoder.decode(this, "UTF-8")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
