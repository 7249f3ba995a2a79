/*
 * Wraps Android Base64 with the NO_WRAP flag, so output has no line breaks, and maps null input to
 * an empty string.
 */
package com.evmevik.common.utils

import android.util.Base64

object Base64Utils {
    fun encode(bytes: ByteArray?): String {
        return if (bytes != null) {
            String(Base64.encode(bytes, Base64.NO_WRAP))
        } else ""
    }

    /**
     * Decoded bytes become a String in the platform default charset; malformed input makes
     * Base64.decode throw IllegalArgumentException.
     */
    fun decode(data: String?): String {
        return if (data != null) {
            String(Base64.decode(data, Base64.NO_WRAP))
        } else ""
    }
}
