/*
 * Parses the VAPX header. It starts with a 12-byte prefix: magic in bytes 0 to 3, version 4, flags
 * 5, region count 7, big-endian header size 8 and 9, key id 10 and nonce length 11. The nonce and
 * a table of 8-byte big-endian region entries follow. A missing magic or a file under 12 bytes
 * returns null, so callers treat it as plain media, while inconsistent fields throw.
 */
package com.dorrevio.flutter_vap

import java.io.IOException
import java.io.RandomAccessFile

internal object VapxFileReader {

  /** Reads and parses the header at the start of the file; returns null if the file has no VAPX magic. */
  @Throws(IOException::class)
  fun readHeader(raf: RandomAccessFile): VapxHeader? {
    val fileLen = raf.length()
    if (fileLen < 12) return null

    raf.seek(0)
    val prefix = ByteArray(12)
    if (readFully(raf, prefix, 0, 12) != 12) return null

    for (i in 0..3) {
      if (prefix[i] != VapxMagic.MAGIC[i]) return null
    }

    val version = prefix[4].toInt() and 0xFF
    val flags = prefix[5].toInt() and 0xFF
    val regionCount = prefix[7].toInt() and 0xFF
    val headerSize = ((prefix[8].toInt() and 0xFF) shl 8) or (prefix[9].toInt() and 0xFF)
    val keyId = prefix[10].toInt() and 0xFF
    val nonceLen = prefix[11].toInt() and 0xFF

    if (nonceLen != 8) {
      throw VapxException("VAPX unsupported nonce_len=$nonceLen")
    }

    // With an 8-byte nonce and 2 regions, the header must be 12 + 8 + 16 = 36 bytes.
    val expectedHeaderSize = 12 + nonceLen + regionCount * 8
    if (headerSize != expectedHeaderSize) {
      throw VapxException("VAPX header_size mismatch: $headerSize != $expectedHeaderSize")
    }

    if (headerSize.toLong() > fileLen) {
      throw VapxException("VAPX header_size $headerSize exceeds file length $fileLen")
    }

    val restLen = nonceLen + regionCount * 8
    val rest = ByteArray(restLen)
    if (readFully(raf, rest, 0, restLen) != restLen) {
      throw VapxException("VAPX header truncated")
    }

    val nonce = rest.copyOfRange(0, nonceLen)
    val dataLen = fileLen - headerSize
    val regions = ArrayList<LongArray>(regionCount)
    var pos = nonceLen
    for (i in 0 until regionCount) {
      val off = readUInt32(rest, pos)
      val len = readUInt32(rest, pos + 4)
      pos += 8
      // Region offsets are relative to the payload after the header, and each region must end
      // within that payload.
      if (off < 0 || len < 0 || off + len > dataLen) {
        throw VapxException("VAPX region out of bounds: off=$off len=$len size=$dataLen")
      }
      regions.add(longArrayOf(off, len))
    }

    // The version is checked after the layout, so a malformed header reports its layout error
    // first.
    if (version == 0x10) {
      return VapxHeader(version, flags, keyId, nonce, headerSize, regions)
    }

    throw VapxUnsupportedVersionException(version)
  }

  /**
   * Returns fewer than len bytes only when the file ends first.
   */
  fun readFully(raf: RandomAccessFile, buf: ByteArray, off: Int, len: Int): Int {
    var total = 0
    while (total < len) {
      val n = raf.read(buf, off + total, len - total)
      if (n <= 0) break
      total += n
    }
    return total
  }

  fun readUInt32(b: ByteArray, i: Int): Long {
    // Combines four bytes big-endian into a Long, so values up to 2^32 - 1 stay non-negative.
    return (b[i].toLong() and 0xFFL shl 24) or (b[i + 1].toLong() and 0xFF shl 16) or (b[i + 2].toLong() and 0xFF shl 8) or (b[i + 3].toLong() and 0xFF)
  }

  /** Parse hex string (e.g. 64 chars for 32 bytes) to key bytes. */
  fun parseKey(hex: String): ByteArray {
    val s = hex.trim()
    if (s.length % 2 != 0) {
      throw VapxException("VAPX key hex length must be even, got ${s.length}")
    }
    val out = ByteArray(s.length / 2)
    for (i in out.indices) {
      val h = Character.digit(s[i * 2], 16)
      val l = Character.digit(s[i * 2 + 1], 16)
      if (h < 0 || l < 0) {
        throw VapxException("VAPX key contains non-hex char")
      }
      // For example, "0a1B" yields bytes 0x0a and 0x1b; hex digits of either case are accepted.
      out[i] = ((h shl 4) or l).toByte()
    }
    return out
  }
}
