/*
 * Serves a byte range from a local, already downloaded file through a RandomAccessFile opened
 * read-only. open() seeks to position and reports the bytes left, with the file path as the url
 * and a MIME type guessed from the file name. Reads run until the end of the file, and IO errors
 * are wrapped as DownloadFileException.
 */
package app.source

import com.evmevik.downloader.DownloadFiles
import com.evmevik.downloader.exception.DownloadFileException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/***
 *
 * 从已下载的文件中加载数据
 *
 */
class FileDataSource(taskKey: String,val file: File, position: Long, length: Long) : DataSource(taskKey, file.absolutePath, position, length) {
    override val sourceType = "FileReadDataSource"
    private var randomAccessFile: RandomAccessFile? = null
    @Throws(DownloadFileException::class)
    override fun open(): OpenResult {
        @Suppress("BlockingMethodInNonBlockingContext") try {
            randomAccessFile = RandomAccessFile(file, "r")
        } catch (e: IOException) {
            throw DownloadFileException(file, e)
        }
        randomAccessFile!!.seek(position)
        // Example: a 5000-byte file opened at position 1200 reports 3800 bytes. Partial support is
        // reported as true because any offset can be reached by seeking.
        val fileLength = checkNotNull(randomAccessFile).length() - position
        return OpenResult(fileLength, true, file.absolutePath, DownloadFiles.guessMimeType(file.name))
    }

    @Throws(DownloadFileException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        try {
            // Returns -1 once the end of the file is reached.
            return checkNotNull(randomAccessFile).read(buffer, offset, readLength)
        } catch (e: IOException) {
            throw DownloadFileException(file, e)
        }
    }

    @Throws(DownloadFileException::class)
    override fun close() {
        try {
            // Does nothing if open never created the file handle.
            randomAccessFile?.close()
        } catch (e: IOException) {
            throw DownloadFileException(file, e)
        }
    }
}
