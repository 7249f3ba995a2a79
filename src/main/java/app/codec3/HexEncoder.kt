/*
 * Turns each byte into two lowercase hex characters, high nibble first, so the output is twice the
 * input length.
 */
package app.codec3

object HexEncoder {
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()
    fun encode(bytes: ByteArray): String {
        val out = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val b = bytes[i]
            out[i * 2] = HEX_DIGITS[(b.toInt() and 0xFF) ushr 4]
            out[i * 2 + 1] = HEX_DIGITS[b.toInt() and 0x0F]
        }
        return String(out)
    }
}
