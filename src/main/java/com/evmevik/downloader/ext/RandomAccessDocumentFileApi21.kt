/*
 * Random-access writer over a SAF DocumentFile. It works on a raw FileDescriptor opened through
 * the ContentResolver and uses Os.lseek and Os.write. openDescriptor must succeed before seekTo or
 * write. Both of those retry after errno failures by closing and reopening the descriptor, and a
 * tracked position lets reopen seek back to where it was. One lock is shared by every instance, so
 * seeks and writes on different files run one at a time.
 */
package com.evmevik.downloader.ext

import android.content.Context
import android.os.Build
import android.os.ParcelFileDescriptor
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import androidx.annotation.RequiresApi
import androidx.documentfile.provider.DocumentFile
import java.io.Closeable
import java.io.File
import java.io.FileDescriptor
import java.io.IOException

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class RandomAccessDocumentFileApi21(private val context: Context, private val file: File, private val mode: String) : Closeable {

    private var fileDescriptor: FileDescriptor? = null
    private var position: Long = 0L
    private var size: Long = 0L

    /**
     * With ignoreException true, close errors and a descriptor that was never opened are
     * swallowed. Otherwise an ErrnoException becomes an IOException, other exceptions propagate,
     * and a missing descriptor raises IOException.
     */
    fun closeDescriptor(ignoreException: Boolean) {
        if (fileDescriptor != null) {
            try {
                Os.close(fileDescriptor)
            } catch (e: Exception) {
                if (!ignoreException) {
                    if (e is ErrnoException) {
                        throw IOException(e)
                    }
                    throw e
                }
            }
        } else {
            if (!ignoreException) {
                throw IOException("not open!!!")
            }
        }
    }

    fun requireFileDescriptor(): FileDescriptor {
        return fileDescriptor ?: throw IOException("not open!!!")
    }

    fun openDescriptor(): Boolean {
        var hasOpen = false
        var documentFile: DocumentFile? = ExtFileHelper.getDocumentFile(file, context,false)
        if (documentFile == null) {
            documentFile = ExtFileHelper.getDocumentFile(file, context,false)
        }
        if (documentFile != null) {
            val uri = documentFile.uri
            val parcelFileDescriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, mode)
            // Opening resets position to 0 and records the document's current length in size.
            size = documentFile.length()
            position = 0
            fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            hasOpen = true
        } else {
            GlobalLogger.e(TAG, "DocumentsUtils getDocumentFile return null, file:" + file.absolutePath)
        }
        return hasOpen
    }

    override fun close() {
        closeDescriptor(false)
    }

    /**
     * A freshly opened descriptor starts at offset 0, so a saved position above 0 is sought again
     * to continue where the old descriptor stopped.
     */
    fun reopen() {
        closeDescriptor(true)
        openDescriptor()
        if (position > 0) {
            seekTo(position)
        }
    }

    @Throws(IOException::class)
    fun seekTo(offset: Long) {
        if (fileDescriptor == null) {
            throw IOException("not open!!!")
        }

        synchronized(lock) {
            // 用循环防止seek没成功报错
            var i = 0
            var exception: ErrnoException? = null

            do {
                try {
                    Os.lseek(fileDescriptor, offset, OsConstants.SEEK_SET)
                    exception = null
                } catch (e: ErrnoException) {
                    // 重试加一次reopen操作
                    closeDescriptor(true)
                    openDescriptor()

                    exception = e
                }
                i++
            } while (i < 5)

            // Only the outcome of the last attempt counts: an earlier ErrnoException that is
            // followed by a successful lseek is cleared.
            if (exception != null) {
                throw IOException(exception.message, exception)
            }
            // The requested offset is recorded so that reopen and write can continue from it.
            position = offset
        }
    }

    fun write(b: ByteArray, off: Int, len: Int) {
        if (fileDescriptor == null) {
            throw IOException("not open!!!")
        }

        synchronized(lock) {
            // 用循环重试写入，最多5次
            var i = 0
            var lastWriteCount = 0
            var written = 0

            do {
                try {
                    // Os.write may write fewer than len bytes; the loop continues until all of
                    // them are written.
                    lastWriteCount = Os.write(fileDescriptor, b, off + written, len - written)
                    written += lastWriteCount
                } catch (e: Exception) {
                    // i counts failures only, so successful partial writes do not use up any of
                    // the five attempts.
                    i++
                    lastWriteCount = -100
                    if (e is ErrnoException || e is IOException) {
                        GlobalLogger.e(TAG, "write sdcard error!! current write count = $i, error = $e, file:" + file.absolutePath)
                        if (i >= 5) {
                            // throw exception
                            throw IOException(e)
                        } else {
                            // -101 forces another pass of the loop after a reopen. Example: with
                            // len 1000, a write of 600 bytes followed by an errno failure resets
                            // written to 0, and all 1000 bytes are written again from the restored
                            // position.
                            lastWriteCount = -101
                            // reopen seeks back to the start of this write
                            written = 0
                            // 重试写之前先重新执行文件打开操作
                            reopen()
                        }
                    } else {
                        throw e
                    }
                }
            } while (lastWriteCount == -101 || written < len)
        }
        // position moves only after every byte is written, which keeps it at this write's start
        // for any reopen during retries; example: 4096 plus len 1000 gives 5096.
        this.position += len
    }

    companion object {
        private const val TAG = "RandomAccessDocumentFileApi21"

        // 所有实例共用的锁
        private val lock: Any = Any()
    }
}
