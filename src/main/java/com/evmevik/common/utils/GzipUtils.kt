/*
 * Compresses and inflates byte arrays in memory with the JDK gzip streams, and reports failures as
 * null instead of throwing. compress writes the data through a gzip stream into a byte buffer.
 * decompress checks the two-byte header first and returns non-gzip input as is. decompressToString
 * always inflates, then decodes with a charset the caller names. Each call builds its own streams,
 * so the methods share no state.
 */
package com.evmevik.common.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object GzipUtils {

    fun compress(data: ByteArray?): ByteArray? {
        var compressedData: ByteArray? = null
        val os = ByteArrayOutputStream()
        try {
            val gzip = GZIPOutputStream(os)
            gzip.write(data)
            // Closing finishes the deflater and writes the gzip trailer, so it must come before
            // toByteArray or the output is cut short.
            gzip.close()
            compressedData = os.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return compressedData
    }

    fun decompress(data: ByteArray?): ByteArray? {
        if (data == null || data.isEmpty()) return null

        var bytes: ByteArray? = data
        val baOs = ByteArrayOutputStream()
        val inputStream = ByteArrayInputStream(data)
        var gzipInputStream: GZIPInputStream? = null
        try {
            // Data without the gzip header is returned unchanged
            if (data[0].toInt() and 0xff or (data[1].toInt() shl 8 and 0xff00) == GZIPInputStream.GZIP_MAGIC) {
                gzipInputStream = GZIPInputStream(inputStream)
                val buff = ByteArray(256)
                var bufferCount = 0
                while (gzipInputStream.read(buff).also { bufferCount = it } >= 0) {
                    baOs.write(buff, 0, bufferCount)
                }
                bytes = baOs.toByteArray()
            }

            // When the header does not match, this is the same array that was passed in.
            return bytes
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            CloseUtils.closeQuietly(baOs)
            CloseUtils.closeQuietly(gzipInputStream)
            CloseUtils.closeQuietly(inputStream)
        }
    }

    fun decompressToString(data: ByteArray?, encoding: String): String? {
        if (data == null || data.isEmpty()) return null

        val baOs = ByteArrayOutputStream()
        var gzipInputStream: GZIPInputStream? = null
        val inputStream = ByteArrayInputStream(data)
        try {
            // There is no header check here, so non-gzip input makes this constructor throw an
            // IOException. An unknown encoding name also throws one at toString, and both cases
            // return null.
            gzipInputStream = GZIPInputStream(inputStream)
            val buff = ByteArray(256)
            var bufferCount = 0
            while (gzipInputStream.read(buff).also { bufferCount = it } >= 0) {
                baOs.write(buff, 0, bufferCount)
            }
            gzipInputStream.close()
            return baOs.toString(encoding)
        } catch (e: IOException) {
            CloseUtils.closeQuietly(gzipInputStream)
            CloseUtils.closeQuietly(inputStream)
            CloseUtils.closeQuietly(baOs)
            return null
        }

    }
}
