/*
 * Sequential cursor over a byte array for ASN.1 decoding; offset only moves forward.
 */
package cyvaren.asn1

class Asn1Reader(
    private val data: ByteArray
) {
    private var offset = 0

    fun readBytes(length: Int): ByteArray {
        // Negative counts, or counts past the remaining bytes, throw before offset moves.
        if (length < 0 || length > data.size - offset) {
            throw IllegalArgumentException("data remain ${data.size - offset} less then $length")
        }
        val result = data.slice(offset until offset + length)
        offset += length
        return result.toByteArray()
    }

    fun readLength(): Int {
        val firstByte = readBytes(1)
        var length = firstByte.first().toInt() and 0xFF
        if (length < 0x80) return length

        // In long form the low bits give the count of length bytes, which are left-padded to four
        // and combined big-endian. Example: 0x82 0x01 0x00 reads two bytes and gives 256.
        val byteCount = length - 0x80
        val lengthBytes = readBytes(byteCount).toMutableList()

        while (lengthBytes.size < 4) lengthBytes.add(0, 0)

        val bytes = lengthBytes.toByteArray()
        length = ((bytes[0].toInt() and 0xFF shl 24) or
                (bytes[1].toInt() and 0xFF shl 16) or
                (bytes[2].toInt() and 0xFF shl 8) or
                (bytes[3].toInt() and 0xFF))
        return length
    }

    fun isAtEnd(): Boolean = offset >= data.size
}
