/*
 * GZIP-compresses byte arrays and decodes them back, either to bytes or to a string in a named
 * charset. decompress returns input that lacks the GZIP header unchanged, while decompressToString
 * expects GZIP data. Errors give null after a printed stack trace, except that decompressToString
 * fails silently.
 */
package com.evmevik.common.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object ZipUtils {
    fun compress(content: ByteArray?): ByteArray? {
        val out = ByteArrayOutputStream()
        try {
            val gzip = GZIPOutputStream(out)
            gzip.write(content)
            // close writes the remaining deflated data and the GZIP trailer, so it must come
            // before toByteArray.
            gzip.close()
            return out.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun decompress(content: ByteArray?): ByteArray? {
        if (content == null || content.isEmpty()) {
            return null
        }
        val byteOutputStream = ByteArrayOutputStream()
        var arrayInputStream: ByteArrayInputStream? = null
        var ungzip: GZIPInputStream? = null
        try {
            arrayInputStream = ByteArrayInputStream(content)
            // Data without the GZIP magic header is returned unchanged
            val header = (content[0].toInt() and 0xff) or ((content[1].toInt() and 0xff) shl 8)
            if (header != GZIPInputStream.GZIP_MAGIC) {
                return content
            }
            ungzip = GZIPInputStream(arrayInputStream)
            val buffer = ByteArray(256)
            var n: Int
            // read returns -1 at end of stream; each pass copies the n bytes it just read.
            while (ungzip.read(buffer).also { n = it } >= 0) {
                byteOutputStream.write(buffer, 0, n)
            }
            return byteOutputStream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block also runs on the early return of the unchanged input and on the
            // success return.
            FileUtils.closeQuietly(byteOutputStream)
            FileUtils.closeQuietly(ungzip)
            FileUtils.closeQuietly(arrayInputStream)
        }
        return null
    }

    fun decompressToString(sources: ByteArray?, encoding: String): String? {
        if (sources == null || sources.isEmpty()) {
            return null
        }
        val byteOutStream = ByteArrayOutputStream()
        val inArray = ByteArrayInputStream(sources)
        var inGzip: GZIPInputStream? = null
        try {
            inGzip = GZIPInputStream(inArray)
            val buffer = ByteArray(256)
            var accumulated: Int
            while (inGzip!!.read(buffer).also { accumulated = it } >= 0) {
                byteOutStream.write(buffer, 0, accumulated)
            }
            inGzip.close()
            // An unknown charset name throws UnsupportedEncodingException, an IOException, so the
            // result is null; input that is not GZIP fails the same way in the constructor.
            return byteOutStream.toString(encoding)
        } catch (e: IOException) {
        }
        // These closes run only after a caught IOException, since the success path returns first.
        FileUtils.closeQuietly(inGzip)
        FileUtils.closeQuietly(inArray)
        FileUtils.closeQuietly(byteOutStream)
        return null
    }
}
