/*
 * Turns bytes into single-line Base64 text and dotted version names into compact numeric codes.
 */
package com.evmevik.cyvaren.base.utils

import android.util.Base64
import java.util.Locale

fun ByteArray.toBase64(): String {
    return Base64.encode(this, Base64.NO_WRAP).toString(Charsets.UTF_8)
}

fun String.toVersionCode(): String {
    var versions = this.substringBefore('-').split(".")
    // 如果长度小于3
    if (versions.size < 3) {
        return this
    }
    // 多余的直接剪切
    if (versions.size > 3) {
        versions = versions.subList(0, 3)
    }
    // Parts after the first are padded to two digits: "1.2.3-beta" gives "10203"; a non-numeric
    // part throws NumberFormatException.
    return String.format(Locale.US, "%d%02d%02d", versions[0].toInt(), versions[1].toInt(), versions[2].toInt())
}
