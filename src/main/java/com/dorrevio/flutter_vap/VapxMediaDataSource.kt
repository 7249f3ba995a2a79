/*
 * Serves MediaExtractor the payload that follows the header as a stream of dataSize bytes,
 * decrypting each chunk in place before returning it.
 */
package com.dorrevio.flutter_vap

import android.annotation.TargetApi
import android.media.MediaDataSource
import android.os.Build
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

@TargetApi(Build.VERSION_CODES.M)
internal class VapxMediaDataSource(
  file: File,
  private val dataOffset: Int,
  private val dataSize: Long,
  private val decryptor: VapxDecryptor,
  private val timing: DecryptTimingCounters
) : MediaDataSource() {
  private val file = RandomAccessFile(file, "r")

  @Throws(IOException::class)
  override fun close() {
    file.close()
  }

  override fun getSize(): Long = dataSize

  @Throws(IOException::class)
  override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
    if (size == 0) return 0
    // Seek, read and decrypt share one file handle and one decryptor, so concurrent calls are
    // serialized.
    synchronized(this) {
      if (position >= dataSize) return -1
      var len = size
      // Reads are clamped to the payload end, e.g. dataSize 100, position 95 and size 10 read 5
      // bytes from file offset dataOffset + 95.
      if (position + len > dataSize) {
        len = (dataSize - position).toInt()
      }
      if (len <= 0) return -1
      file.seek(dataOffset + position)
      var total = 0
      while (total < len) {
        val n = file.read(buffer, offset + total, len - total)
        if (n <= 0) break
        total += n
      }
      // Reading nothing means the data has ended, which is reported as -1.
      if (total <= 0) return -1
      val t = System.nanoTime()
      val n = decryptor.decrypt(buffer, offset, total, position)
      if (n > 0) {
        // Time spent decrypting inside readAt is added to mediaReadDecryptNanos.
        timing.mediaReadDecryptNanos.addAndGet(System.nanoTime() - t)
        timing.decryptedBytes.addAndGet(n)
        timing.decryptCalls.incrementAndGet()
      }
      return total
    }
  }
}
