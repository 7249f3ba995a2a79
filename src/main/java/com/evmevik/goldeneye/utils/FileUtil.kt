/*
 * Writes a list of files and folders into one zip archive. It walks folders recursively and copies
 * each file in 4 KB chunks. The suspend entry point does all the writing inside its own block on
 * the calling thread. It then resumes with true, or with false if writing threw.
 */
package com.evmevik.goldeneye.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object FileUtil {

    private val tag = buildTag("FileUtil")

    fun fileExists(file: File): Boolean {
        return file?.run { exists() } ?: false
    }

    /**
     * Each entry is named by its bare file name, so "dir/sub/a.txt" is stored as "a.txt". Two
     * files with the same name make putNextEntry throw, which zipFiles turns into false. Empty
     * folders add no entry.
     */
    private fun addFileToZip(path: String, srcFile: String, zip: ZipOutputStream) {
        val zipFile = File(path + srcFile)
        if (!zipFile.exists()) {
            return
        }

        if (zipFile.isFile) {
            val entry = ZipEntry(srcFile)
            val fis = FileInputStream(zipFile)
            zip.putNextEntry(entry)

            val buffer = ByteArray(1024 * 4)
            var length = fis.read(buffer)

            while (length != -1) {
                zip.write(buffer, 0, length)
                length = fis.read(buffer)
            }
            fis.close()

            zip.closeEntry()
        }
        else {
            val fileList = zipFile.list()

            // A folder whose listing is null, such as an unreadable one, is skipped without error.
            if (fileList == null || fileList.isEmpty()) {
                return
            }

            for (fileName in fileList) {
                addFileToZip(path + srcFile + "/", fileName, zip)
            }
        }
    }

    /**
     * Listed paths that don't exist are only logged and still allow a true result.
     */
    suspend fun zipFiles(files: List<String>, zipFile: String): Boolean = suspendCancellableCoroutine { continuation ->
        val zos = ZipOutputStream(FileOutputStream(zipFile))

        try {
            for (file in files) {
                val toZip = File(file)
                if (fileExists(toZip)) {
                    addFileToZip((toZip.parent ?: "") + File.separator, toZip.name, zos)
                }
                else {
                    Logger.w(tag, "zipFolder, file is no exit, file:${toZip.path}")
                }
            }
            continuation.resume(true)
        } catch (ex: Exception) {
            Logger.e(tag, "zipFolder, e:" + ex.message, ex)
            continuation.resume(false)
        } finally {
            // finish() writes the archive's closing directory before the stream is closed.
            zos.finish()
            zos.close()
        }
    }
}
