/*
 * Turns text or raw bytes into single-line Base64 strings, using NO_WRAP so the output has no line
 * breaks; a null input gives an empty string.
 */
package com.evmevik.common.utils

import android.util.Base64
import java.io.UnsupportedEncodingException

object Base64Helper {

    fun encodeToBase64(rawData: String?): String {
        if (rawData == null) return ""
        try {
            // Text is encoded as UTF-8 first, so each non-ASCII character becomes several bytes
            // before encoding.
            val s = Base64.encode(rawData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            return String(s)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return ""
        }

    }

    fun encodeBytesToBase64(bytes: ByteArray?): String {
        if (bytes == null) return ""
        try {
            val s = Base64.encode(bytes, Base64.NO_WRAP)
            return String(s)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return ""
        }
    }

}
