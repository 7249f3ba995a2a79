package com.evmevik.cyvaren.biz.crypto.asn1

/**
 * A simple binary scanner for parsing byte arrays
 * typically encoded in ASN.1 DER format.
 *
 * It supports:
 * - Reading byte chunks via [read].
 * - Parsing ASN.1 length fields via [readLength].
 *
 * @param data The input DER-encoded byte array to scan.
 */
internal class Scanner(val data: ByteArray) {
    /** Current read position within [data]. */
    var position: Int = 0

    /**
     * Reads [length] bytes from [data] and advances position.
     *
     * @throws IllegalArgumentException if there are fewer than [length] bytes remaining.
     */
    fun read(length: Int): ByteArray {
        val startIndex = position
        val endIndex = position + length
        if (length < 0 || length > data.size - position) {
            throw IllegalArgumentException("data remain ${data.size - position} less then $length")
        }
        val chunk = data.slice(startIndex until endIndex).toByteArray()
        position += length
        return chunk
    }

    /**
     * Reads an ASN.1 length field.
     *
     * Supports both short form and long form lengths:
     * - Short form: single byte with value < 128.
     * - Long form: first byte indicates number of subsequent length bytes.
     * - Long form is parsed as a 4-byte integer.
     *
     */
    fun readLength(): Int {
        // Masked so bytes 0x80 to 0xFF give 128 to 255 instead of negative values.
        val flag = read(1).first().toInt() and 0xFF
        if (flag < 128) {
            return flag
        }

        // Example: 0x82 0x01 0x00 means two length bytes follow, giving 256.
        val lengthByteC = flag - 128
        val lengthBytesList = mutableListOf<Byte>()

        lengthBytesList.addAll(read(lengthByteC).toMutableList())
        // Left-padding with zeros keeps the value big-endian; more than four length bytes leave
        // only the first four used.
        while (lengthBytesList.size < 4) {
            lengthBytesList.add(0, 0x00)
        }
        val lengthBytes = lengthBytesList.toByteArray()

        // A first length byte of 0x80 or above makes the result negative.
        return ((lengthBytes[0].toInt() and 0xFF) shl 24) or
                ((lengthBytes[1].toInt() and 0xFF) shl 16) or
                ((lengthBytes[2].toInt() and 0xFF) shl 8) or
                (lengthBytes[3].toInt() and 0xFF)
    }

    /** Returns true if all bytes in [data] have been consumed. */
    fun isAtEnd(): Boolean = position >= data.size
}
