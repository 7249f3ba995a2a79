/*
 * Wraps one video file for the player. At construction it reads the file start and treats the file
 * as plain MP4 when no VAPX header is found; otherwise it resolves a 32-byte key. setDataSource
 * hands MediaExtractor either the file path or a VapxMediaDataSource. Separately, startRandomRead,
 * read, skip and closeRandomRead read the payload sequentially and decrypt it in place. Both paths
 * address bytes relative to the end of the header and feed the counters that timingSnapshot
 * reports.
 */
package com.dorrevio.flutter_vap

import android.media.MediaExtractor
import com.dorrevio.flutter_vap.UnitConvertKt.toSeconds
import com.tencent.qgame.animplayer.file.FileContainerTimingSnapshot
import com.tencent.qgame.animplayer.file.IFileContainer
import com.tencent.qgame.animplayer.file.IFileContainerTiming
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile

/**
 * VAP/VAPX file container: supports plain MP4 and VAPX version 0x10 (AES-CTR encrypted).
 * Decrypts only encrypted regions during decode (MediaDataSource/readAt and RandomAccessFile.read).
 */
class VapxFileContainer(
    val file: File,
    private val keys: Map<Int, ByteArray>?
) : IFileContainer, IFileContainerTiming {

    companion object {}

    private val header: VapxHeader?
    private val key: ByteArray?
    private val dataLength: Long

    /**
     * Payload offset of the next sequential read, excluding the header; this is what decrypt
     * expects as filePos.
     */
    private var position = 0L
    private var randomAccessFile: RandomAccessFile? = null
    private var decryptor: VapxDecryptor? = null
    private var tempFile: File? = null

    private val timing = DecryptTimingCounters()

    init {
        if (!file.exists() || !file.isFile || !file.canRead()) {
            throw FileNotFoundException("Unable to read $file")
        }

        // Read and parse header; may throw VapxException or VapxUnsupportedVersionException
        val t = System.nanoTime()
        // The header is read with a separate handle, which use closes before any read path opens
        // its own.
        val headerResult: VapxHeader? = RandomAccessFile(file, "r").use { raf -> VapxFileReader.readHeader(raf) }
        timing.headerParseNanos.addAndGet(System.nanoTime() - t)
        header = headerResult

        if (headerResult == null) {
            key = null
            dataLength = file.length()
        } else {
            // A key passed to this container wins over the global store. If neither holds the
            // header's key id, construction fails.
            val keyValue = keys?.get(headerResult.keyId) ?: VapxKeyStore.getKey(headerResult.keyId)
                ?: throw VapxKeyMissingException(headerResult.keyId)
            if (keyValue.size != 32) {
                throw VapxException("VAPX key length ${keyValue.size} != 32 for key_id=${headerResult.keyId}")
            }
            key = keyValue
            // Payload length excludes the header, e.g. a 1000-byte file with a 36-byte header
            // yields 964.
            dataLength = file.length() - headerResult.headerSize
        }
    }

    fun getHeaderSize(): Int = header?.headerSize ?: 0

    override fun close() {
        tempFile?.takeIf { it.exists() }?.delete()
        tempFile = null
    }

    override fun closeRandomRead() {
        randomAccessFile?.close()
        randomAccessFile = null
        decryptor = null
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // Before startRandomRead or after closeRandomRead there is no handle, so this reports -1,
        // as at end of file.
        var readLen = randomAccessFile?.read(buffer, offset, length) ?: -1
        if (readLen > 0) {
            decryptor?.let { dec ->
                val t = System.nanoTime()
                val n = dec.decrypt(buffer, offset, readLen, position)
                if (n > 0) {
                    timing.randomReadDecryptNanos.addAndGet(System.nanoTime() - t)
                    timing.decryptedBytes.addAndGet(n)
                    timing.decryptCalls.incrementAndGet()
                }
            }
            // position advances only after decrypting, because decrypt needs the payload offset
            // where this chunk began.
            position += readLen
        }
        return readLen
    }

    override fun setDataSource(extractor: MediaExtractor) {
        val h = header
        val k = key
        if (h == null || k == null) {
            extractor.setDataSource(file.toString())
        } else {
            // A fresh decryptor is built here, so the data source's keystream cache is separate
            // from the sequential reader's.
            val ds = VapxMediaDataSource(file, h.headerSize, dataLength, VapxDecryptor(k, h.nonce, h.regions), timing)
            extractor.setDataSource(ds)
        }
    }

    override fun skip(count: Long) {
        position += count
        // The file handle is placed past the header, while position stays payload-relative.
        randomAccessFile?.seek(position + getHeaderSize())
    }

    override fun startRandomRead() {
        randomAccessFile = RandomAccessFile(file, "r")
        position = 0L
        randomAccessFile!!.seek(position + getHeaderSize())
        val k = key
        // key is set only when a header was parsed, so header is present on this branch.
        decryptor = if (k != null) VapxDecryptor(k, header!!.nonce, header!!.regions) else null
    }

    override fun timingSnapshot(): FileContainerTimingSnapshot {
        val randomReadTime = toSeconds(timing.randomReadDecryptNanos.get())
        val mediaReadTime = toSeconds(timing.mediaReadDecryptNanos.get())
        val tempFileTime = toSeconds(timing.tempFileDecryptNanos.get())
        // decryptMs is the sum of the three per-path decrypt times.
        val total = randomReadTime + mediaReadTime + tempFileTime
        return FileContainerTimingSnapshot(
            encrypted = header != null,
            headerParseMs = toSeconds(timing.headerParseNanos.get()),
            decryptMs = total,
            randomReadDecryptMs = randomReadTime,
            mediaReadDecryptMs = mediaReadTime,
            tempFileDecryptMs = tempFileTime,
            decryptedBytes = timing.decryptedBytes.get(),
            decryptCalls = timing.decryptCalls.get(),
            mode = header?.flags
        )
    }
}
