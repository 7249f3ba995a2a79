package com.evmevik.downloader.util

import okhttp3.internal.and

object HexTool {
    // 0123456789abcdef
    private val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    // Convert hex (byte sequence) into a string
    //
    // @param bytes hex byte sequence
    // @return corresponding hex string
    fun bytesToHex(bytes: ByteArray): String {
        val result = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking with 0xFF turns a negative byte into 0..255, so -1 gives 255 and both digits
            // index inside the table.
            val x = bytes[i] and 0xFF
            // The high nibble gives the first char, so 0xAB becomes "ab"; output is always twice
            // the input length, lowercase.
            result[i * 2] = HEX_DIGITS[x ushr 4]
            result[i * 2 + 1] = HEX_DIGITS[x and 0x0f]
        }
        return String(result)
    }
}
