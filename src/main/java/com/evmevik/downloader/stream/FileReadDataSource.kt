/*
 * Reads a local file as a data source, starting at a given offset and optionally stopping after a
 * given number of bytes. open() must run first, because it creates the RandomAccessFile, seeks to
 * the offset and sets the byte budget that read() draws down. IO errors in every step become
 * DownloadFileException.
 */
package com.evmevik.downloader.stream

import com.evmevik.downloader.DownloadUtils
import com.evmevik.downloader.exception.DownloadFileException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class FileReadDataSource(taskKey: String, private val file: File, position: Long, length: Long) :
    DataSource(taskKey, file.absolutePath, position, length) {

    private var randomAccessFile: RandomAccessFile? = null
    private val requestedLength = length
    private var bytesRemaining = Long.MAX_VALUE
    override val typeName: String
        get() = "FileReadDataSource"

    override fun open(): OpenResult {
        val opened = try {
            RandomAccessFile(file, "r").also { randomAccessFile = it }
        } catch (e: IOException) {
            throw DownloadFileException(file, e)
        }
        opened.seek(position)
        // A length of zero or less means reading continues to the end of the file.
        bytesRemaining = if (requestedLength > 0) requestedLength else Long.MAX_VALUE
        // The reported length ignores the requested length: a 1000-byte file opened at position
        // 100 with length 50 reports 900, though reads stop after 50 bytes.
        val contentLength = checkNotNull(randomAccessFile).length() - position
        val actualUrl = file.absolutePath
        val contentType = DownloadUtils.guessMimeType(file.name)
        return OpenResult(contentLength, true, actualUrl, contentType)
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        try {
            if (bytesRemaining <= 0) return -1
            val count = checkNotNull(randomAccessFile).read(b, off, minOf(len.toLong(), bytesRemaining).toInt())
            if (count > 0) bytesRemaining -= count
            return count
        } catch (e: IOException) {
            throw DownloadFileException(file, e)
        }
    }

    override fun close() {
        randomAccessFile?.let {
            try {
                it.close()
            } catch (e: IOException) {
                throw DownloadFileException(file, e)
            }
        }
    }
}
