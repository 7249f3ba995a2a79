/*
 * Decrypts VAPX payload bytes in place with AES in counter mode. Each counter block is the 8-byte
 * nonce followed by the 8-byte big-endian block index, and its ECB encryption is the keystream.
 * Only bytes inside the header's regions are XORed, and positions are payload offsets, so block n
 * covers bytes 16n to 16n+15.
 */
package com.dorrevio.flutter_vap

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

internal class VapxDecryptor(
  key: ByteArray,
  private val nonce: ByteArray,
  private val regions: List<LongArray>
) {
  private val cipher: Cipher = Cipher.getInstance("AES/ECB/NoPadding").apply {
    init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
  }
  private val counter = ByteArray(16)
  private val keystream = ByteArray(16)
  private var cachedCounter = -1L

  init {
    System.arraycopy(nonce, 0, counter, 0, 8)
  }

  fun getKeystreamBlock(blockIndex: Long): ByteArray {
    // Consecutive bytes usually fall in the same block, so the last keystream block is reused. The
    // returned array is overwritten on the next miss.
    if (blockIndex == cachedCounter) return keystream
    var t = blockIndex
    for (i in 7 downTo 0) {
      counter[8 + i] = (t and 0xFF).toByte()
      t = t ushr 8
    }
    cipher.doFinal(counter, 0, 16, keystream, 0)
    cachedCounter = blockIndex
    return keystream
  }

  /** Decrypt buf[offset, offset+length) which corresponds to file position [filePos, filePos+length). */
  fun decrypt(buf: ByteArray, offset: Int, length: Int, filePos: Long): Long {
    if (length <= 0) return 0L
    val filePosEnd = filePos + length
    var total = 0L
    for (r in regions) {
      val regionOff = r[0]
      val regionLen = r[1]
      var start = regionOff
      var end = start + regionLen
      // Each region is clipped to the buffer's range. For example, region (16, 8) with filePos 20
      // and length 10 gives bytes 20 to 23: block 1, keystream indices 4 to 7, buffer offsets 0 to
      // 3, returning 4. A region outside the range yields start >= end and is skipped.
      if (filePos > start) start = filePos
      if (filePosEnd < end) end = filePosEnd
      var p = start
      while (p < end) {
        val blockIndex = p ushr 4
        val ks = getKeystreamBlock(blockIndex)
        val blockStart = blockIndex shl 4
        val blockEnd = blockStart + 16
        val segEnd = if (end < blockEnd) end else blockEnd
        total += (segEnd - p)
        while (p < segEnd) {
          val bp = offset + (p - filePos).toInt()
          val ksIndex = (p and 0xF).toInt()
          val data = buf[bp]
          buf[bp] = (data.toInt() xor ks[ksIndex].toInt()).toByte()
          p++
        }
      }
    }
    return total
  }
}
