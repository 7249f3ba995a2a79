/*
 * Loads a whole GIF into memory, parses its header with Glide's GifHeaderParser, and works out
 * timing by scanning the raw blocks itself. parse must run before header or rawData are read, and
 * each call replaces both. rawData wraps the same byte array the header was parsed from, so the
 * two always describe the same file. The returned GIFMetadata takes its size and frame count from
 * the header, while duration and rate come from frameDelays.
 */
package com.veldelin.module.common.gif_compress

import android.net.Uri
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeader
import com.bumptech.glide.gifdecoder.GifHeaderParser
import java.io.File
import java.nio.ByteBuffer

/**
 * Reads a GIF file (the uri's path) and keeps its parsed header and raw bytes for decoding. The
 * frame rate comes from the frame delays; a delay of 0 or 1 hundredths counts as 10, as players
 * show it.
 */
class GIFMetadataParser {
    lateinit var header: GifHeader
        private set
    lateinit var rawData: ByteBuffer
        private set

    fun parse(uri: Uri): GIFMetadata {
        val bytes = File(uri.path ?: throw IllegalArgumentException("No path in $uri")).readBytes()
        rawData = ByteBuffer.wrap(bytes)
        header = GifHeaderParser().setData(bytes).parseHeader()
        if (header.status != GifDecoder.STATUS_OK) {
            throw IllegalArgumentException("Not a GIF file: $uri")
        }
        // Delays are in hundredths, so multiplying by 10 gives milliseconds. For example, delays
        // 0, 5 and 10 count as 10, 5 and 10 hundredths, 250 ms in all.
        val duration = frameDelays(bytes).sumOf { (if (it <= 1) 10 else it) * 10L }
        // Frames per second are rounded down and never below 1: 3 frames over 250 ms give 3000 /
        // 250 = 12. When no delay is found the duration is 0 and the rate falls back to 1.
        val frameRate = if (duration > 0) (header.numFrames * 1000L / duration).toInt().coerceAtLeast(1) else 1
        return GIFMetadata(header.width, header.height, header.numFrames, frameRate, duration, bytes.size.toLong(), globalColorCount(bytes))
    }

    private fun globalColorCount(bytes: ByteArray): Int {
        // Byte 10 is the screen descriptor's packed field: bit 7 flags a global colour table, and
        // the low 3 bits n give its size as 2^(n+1). For example, 0xF7 gives 1 << 8 = 256.
        val packed = bytes[10].toInt() and 0xff
        return if (packed and 0x80 != 0) 1 shl ((packed and 7) + 1) else 0
    }

    /**
     * Walks the blocks after the screen descriptor and collects each graphic control extension's
     * delay, in hundredths of a second. A truncated file yields the delays read so far.
     */
    private fun frameDelays(bytes: ByteArray): List<Int> {
        val delays = mutableListOf<Int>()
        // Blocks start after the 6-byte signature, the 7-byte screen descriptor and a global table
        // of 3 bytes per colour.
        var pos = 13 + globalColorCount(bytes) * 3
        try {
            while (pos < bytes.size) {
                when (bytes[pos].toInt() and 0xff) {
                    0x21 -> {
                        // Label 0xF9 marks a graphic control extension, whose delay is the
                        // little-endian short at offsets 4 and 5. Any other extension is only
                        // skipped.
                        if (bytes[pos + 1].toInt() and 0xff == 0xF9) {
                            delays.add((bytes[pos + 4].toInt() and 0xff) or ((bytes[pos + 5].toInt() and 0xff) shl 8))
                        }
                        pos = skipSubBlocks(bytes, pos + 2)
                    }
                    0x2C -> {
                        // The image descriptor's packed byte at offset 9 says whether a local
                        // table of 3·2^(n+1) bytes follows its 10 bytes. After that come one LZW
                        // code-size byte and then the data sub-blocks.
                        val packed = bytes[pos + 9].toInt() and 0xff
                        pos += 10
                        if (packed and 0x80 != 0) pos += 3 * (1 shl ((packed and 7) + 1))
                        pos = skipSubBlocks(bytes, pos + 1)
                    }
                    else -> return delays
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            return delays
        }
        return delays
    }

    /**
     * Returns the position just past the zero-length terminator of a run of sub-blocks, each a
     * length byte followed by that many bytes. A run with no terminator reads past the end and
     * throws, and frameDelays catches that.
     */
    private fun skipSubBlocks(bytes: ByteArray, start: Int): Int {
        var pos = start
        while (true) {
            val size = bytes[pos].toInt() and 0xff
            pos += 1
            if (size == 0) return pos
            pos += size
        }
    }
}
