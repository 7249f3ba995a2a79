/*
 * Copies an HTTP download into local cache files while passing every byte through to the caller
 * unchanged. Bytes come from an upstream HttpDataSource and are written into a run of files, each
 * capped at the configured chunk size. open() opens the upstream and then the first file, read()
 * moves on to a new file each time the current one is full, and close() flushes, syncs and
 * registers the last file with the TaskCache before closing the upstream. Each file is created for
 * the absolute offset of its first byte, position + bytesWritten. A no-space error stops caching
 * for the rest of this source while reads go on, and any other write error is thrown as
 * DownloadWriteCacheException.
 */
package app.source

import app.codec3.ServiceLocator
import com.evmevik.downloader.DownloadFiles
import com.evmevik.downloader.cache.TaskCache
import com.evmevik.downloader.exception.DownloadHttpException
import com.evmevik.downloader.exception.DownloadWriteCacheException
import com.evmevik.downloader.ext.deleteCompat
import com.evmevik.downloader.model.DownloadSettings
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.math.min

class CacheDataSource(
    taskKey: String,
    private val cacheTask: TaskCache,
    url: String,
    position: Long,
    length: Long,
    headers: Map<String, String>?
) : DataSource(taskKey, url, position, length) {
    override val sourceType: String = "HttpCacheDataSource"
    private var cacheFile: File? = null
    private var cacheFd: FileDescriptor? = null
    private var cacheOutput: OutputStream? = null
    /**
     * Bytes in the current cache file. openNextFile resets it to 0, and read compares it with
     * maxFileSize to decide when to start the next file.
     */
    private var fileBytes: Long = 0
    private val upstream: HttpDataSource = HttpDataSource(taskKey, url, position, length, headers)
    private val maxFileSize: Long = DownloadSettings.getChunkSize()
    /**
     * Total bytes cached across all files of this source, so position + bytesWritten is the
     * download offset of the next byte to be cached.
     */
    private var bytesWritten = 0L
    /**
     * Set only by handleWriteException on a no-space error and never cleared, so every later open
     * and read skips the cache.
     */
    private var cacheFull = false
    @Throws(DownloadHttpException::class, DownloadWriteCacheException::class)
    override fun open(): OpenResult {
        // The upstream is opened first, so an HTTP failure throws before any cache file is
        // created.
        val result = upstream.open()
        if (cacheFull) {
            return result
        }
        try {
            openNextFile()
        } catch (e: IOException) {
            handleWriteException(e)
        }
        return result
    }

    @Throws(DownloadHttpException::class, DownloadWriteCacheException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // The caller always gets the upstream count, whatever happens to the cache. At end of
        // stream this is -1, so the loop below does not run.
        val bytesRead = upstream.read(buffer, offset, readLength)
        if (cacheFull) {
            return bytesRead
        }
        var remainingBytesToRead = bytesRead
        var off = offset
        while (remainingBytesToRead > 0) {
            try {
                if (fileBytes == maxFileSize) {
                    closeOutput()
                    openNextFile()
                }
                // Example: with maxFileSize 1000, fileBytes 900 and 250 bytes read, the first pass
                // writes 100 bytes. The next pass finds the file full, starts a new one and writes
                // the remaining 150 bytes there.
                val writeLength = min(remainingBytesToRead.toLong(), maxFileSize - fileBytes).toInt()
                // With no open output, this chunk is not cached.
                cacheOutput?.write(buffer, off, writeLength) ?: break
                off += writeLength
                remainingBytesToRead -= writeLength
                fileBytes += writeLength.toLong()
                bytesWritten += writeLength
            } catch (e: IOException) {
                handleWriteException(e)
                // After a no-space error, the rest of this chunk is not cached.
                break
            }
        }
        return bytesRead
    }

    @Throws(DownloadHttpException::class, DownloadWriteCacheException::class)
    override fun close() {
        try {
            // The last file is flushed and registered before the upstream connection is released.
            closeOutput()
        } catch (e: IOException) {
            handleWriteException(e)
        }
        upstream.close()
    }
    @Throws(IOException::class)
    private fun openNextFile() {
        // The cache is asked for a file that starts at the absolute offset of the next byte to be
        // written.
        val file = cacheTask.newCacheFile(position + bytesWritten)
        cacheFile = file
        val fos = FileOutputStream(file)
        // The descriptor is kept so that closeOutput can sync the file to disk.
        cacheFd = fos.fd
        cacheOutput = BufferedOutputStream(fos)
        fileBytes = 0

    }

    @Throws(IOException::class)
    private fun closeOutput() {
        if (cacheOutput == null) { // Nothing to close if no cache file has been opened yet.
            return
        }
        try {
            cacheOutput!!.flush()
            // Flush and sync come first so the data is on disk before addSpanFromFile registers
            // the file.
            cacheFd?.sync()
        } catch (e: Throwable) {
            // A partly written cache file is dropped instead of being registered.
            DownloadFiles.closeQuietly(cacheOutput)
            cacheOutput = null
            cacheFd = null
            cacheFile?.let {
                cacheFile = null
                it.deleteCompat(ServiceLocator.instance.context)
            }
            throw e
        }
        DownloadFiles.closeQuietly(cacheOutput)
        cacheOutput = null
        cacheFd = null
        cacheFile?.let {
            cacheFile = null
            // An empty file, for example one opened with no bytes read afterwards, is deleted
            // rather than registered as a span.
            if (it.length() > 0) {
                cacheTask.addSpanFromFile(it)
            } else {
                it.deleteCompat(ServiceLocator.instance.context)
            }
        }
    }

    @Throws(DownloadWriteCacheException::class)
    private fun handleWriteException(e: IOException) {
        val msg = e.message
        // A no-space failure is recognised from the exception message text: either the errno name
        // ENOSPC or the phrase "No space left".
        if ((msg != null && msg.contains("ENOSPC")) || (e.message?.contains("No space left") == true)) {
            cacheFull = true
            try {
                // Errors while deleting are ignored, and cacheFile is cleared in the finally block
                // either way.
                cacheFile?.deleteCompat(ServiceLocator.instance.context)
            } catch (ignore: Exception) {

            } finally {
                cacheFile = null
            }
        } else {
            // Any other failure is rethrown together with the file that was being written.
            throw DownloadWriteCacheException(cacheFile, e)
        }
    }
}
