/*
 * Extension helpers that Base64-encode strings and byte arrays on a single line without wrapping,
 * and pack a dotted version string into one zero-padded number.
 */
package com.evmevik.cyvaren.base.utils

import android.util.Base64
import java.util.Locale

//字符串base64编码
fun String.stringToBase64(): String {
    val byteArray = this.toByteArray()
    return Base64.encodeToString(byteArray, Base64.NO_WRAP)
}
//byte类型数组base64编码
fun ByteArray.bytesToBase64(): String {
    return String(Base64.encode(this, Base64.NO_WRAP))
}

// 将形如 "1.2.3-xxx" 的版本号转换为 "10203"，不足三段时原样返回
fun String.formatVersion(): String {
    var base = this.substringBefore('-')

    val parts = base.split("."); if (parts.size < 3) return this;

    val head = if (parts.size > 3) parts.subList(0, 3) else parts

    val major = head[0].toInt(); val minor = head[1].toInt();
    val patch = head[2].toInt()

    return "%d%02d%02d".format(Locale.US, major, minor, patch)
}
