/*
 * Writes a file at arbitrary offsets. It prefers java.io.RandomAccessFile and falls back to a
 * DocumentFile descriptor when plain opening fails and the file lies under the external storage
 * root. The constructor creates missing parent directories and opens the file at once. Seek, write
 * and getFileDescriptor then use whichever backend is non-null, checking RandomAccessFile first,
 * and throw IOException when neither is open.
 */
package com.evmevik.downloader.ext

import android.annotation.SuppressLint
import android.content.Context
import java.io.Closeable
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.io.RandomAccessFile

/**
 * SAF适配的RandomAccessFile，实际文件不在外部存储不会兼容SAF，只是提供统一的操作方式
 *
 */
class RandomAccessFileCompat(private val context: Context, private val file: File, private val mode: String) : Closeable {
    private val TAG = "RandomAccessFileCompat"
    private var randomAccessFile: RandomAccessFile? = null
    private var randomAccessDocumentFile: RandomAccessDocumentFileApi21? = null

    private var position: Long = 0L

    init {
        // create parent file
        file.parentFile?.let {
            if (!it.exists()) it.mkdirsCompat(context)
        }
        // Opening happens during construction, so an open failure is thrown from the constructor.
        openRandomAccessFile(isTry2Open = true)
    }

    @SuppressLint("NewApi")
    fun closeInternal(ignoreException: Boolean) {
        // Only one backend is closed: the document backend is closed only when randomAccessFile is
        // null.
        randomAccessFile?.let {
            try {
                it.close()
            } catch (e: Exception) {
                if (!ignoreException) {
                    throw e
                }
            }
        } ?: run {
            randomAccessDocumentFile?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                    if (!ignoreException) {
                        throw e
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    fun getFileDescriptor(): FileDescriptor {
        return randomAccessFile?.fd ?: (randomAccessDocumentFile?.requireFileDescriptor()
            ?: throw IOException("RandomAccessFileCompat error, randomAccessFile is null"))
    }

    /**
     * On failure this may set up the document backend, then tries once more when isTry2Open is
     * true; on that second pass the error is rethrown only if the document backend also failed to
     * open. Example: both RandomAccessFile attempts fail but the second document open succeeds, so
     * randomAccessFile stays null and the document backend serves writes.
     */
    fun openRandomAccessFile(isTry2Open: Boolean) {
        randomAccessFile = try {
            RandomAccessFile(file, mode)
        } catch (e: Exception) {
            GlobalLogger.e(TAG, "openRandomAccessFile error, file:" + file.absolutePath + " " + e)
            var isReopenSuccess = false
            try {
                // 文件在外部存储根目录下时，尝试用DocumentFile方式打开
                if (ExtFileHelper.isInExternalRoot(file, context)) {
                    // Any earlier document backend is closed first, with errors ignored, so the
                    // retry does not leave its descriptor open.
                    runCatching { randomAccessDocumentFile?.close() }
                    randomAccessDocumentFile =
                        RandomAccessDocumentFileApi21(context, file, mode)
                    isReopenSuccess = randomAccessDocumentFile!!.openDescriptor()
                }
            } catch (e1: Exception) {
                GlobalLogger.e(TAG, "try to openRandomAccessDocumentFile error, file:" + file.absolutePath + ", " + e1)

            }
            if (isTry2Open) {
                openRandomAccessFile(isTry2Open = false)
            } else if (!isReopenSuccess) {
                throw e
            }
            // The catch yields the field itself, which the recursive call either set to a working
            // RandomAccessFile or left null.
            randomAccessFile
        }
    }

    override fun close() {
        closeInternal(false)
    }

    @SuppressLint("NewApi")
    fun seek(offset: Long) {
        // RandomAccessFile.seek returns Unit, so the elvis branch runs only when randomAccessFile
        // is null.
        randomAccessFile?.seek(offset) ?: run {
            randomAccessDocumentFile?.seekTo(offset)
                ?: throw IOException("RandomAccessFileCompat error, randomAccessFile is null")
        }
        position = offset
    }

    @SuppressLint("NewApi")
    fun write(buffer: ByteArray, off: Int, len: Int) {
        randomAccessFile?.write(buffer, off, len) ?: run {
            randomAccessDocumentFile?.write(buffer, off, len)
                ?: throw IOException("RandomAccessFileCompat error, randomAccessFile is null")
        }
        position += len
    }
}
