/*
 * File-system helpers that copy, move, create and delete files and directory trees, write streams
 * and UTF-8 text, and build cache file names. Most methods report failure by returning false
 * rather than throwing. Copies funnel through copyFile into writeStreamToFile, and a move deletes
 * each source only after its copy succeeds.
 */
package com.evmevik.offline_resource.utils

import android.util.Log

import com.evmevik.offline_resource.ext.getSuffix

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter

object FileUtils {
    private const val TAG = "offline-resource:FileUtils"

    fun copyPath(source: File?, destination: File?): Boolean {
        if (source == null) return false
        // Always copies and never moves; a null destination makes the chosen helper return false.
        return if (source.isDirectory) copyDirectory(source, destination, false) else copyFile(source, destination, false)
    }

    fun copyPathByName(source: String?, destination: String?): Boolean {
        // Null or blank paths become null and so yield false.
        return copyPath(source.toFileOrNull(), destination.toFileOrNull())
    }

    fun copyDirectory(source: File?, destination: File?, move: Boolean): Boolean {
        if (source == null || destination == null) return false
        // The trailing separator keeps /a/bc from counting as inside /a/b, since /a/bc/ does not
        // start with /a/b/.
        val sourcePath = source.path + File.separator
        val destinationPath = destination.path + File.separator
        // Refuse to copy a directory into itself or one of its subdirectories
        if (destinationPath.startsWith(sourcePath)) return false
        if (!source.exists() || !source.isDirectory) return false
        if (!makeDirs(destination)) return false
        val files = source.listFiles()
        if (files != null && files.isNotEmpty()) {
            // Stops at the first failed entry, leaving earlier entries already copied or moved.
            for (file in files) {
                val newFile = File(destinationPath + file.name)
                if (file.isFile) {
                    if (!copyFile(file, newFile, move)) return false
                } else if (file.isDirectory) {
                    if (!copyDirectory(file, newFile, move)) return false
                }
            }
        }
        // When moving, the source tree is deleted only after every entry succeeded.
        return !move || deleteDirectory(source)
    }

    fun copyFile(source: File?, destination: File?, move: Boolean): Boolean {
        if (source == null || destination == null) return false
        // The same path is refused, since deleting the destination below would destroy the source.
        if (source == destination) return false
        if (!source.exists() || !source.isFile) return false
        // Any existing destination is deleted first; a non-empty directory there cannot be
        // deleted, so that case fails.
        if (destination.exists() && !destination.delete()) return false
        if (!makeDirs(destination.parentFile)) return false
        return try {
            // FileInputStream throws FileNotFoundException if the source cannot be opened;
            // writeStreamToFile closes the stream.
            writeStreamToPath(destination.absolutePath, FileInputStream(source)) && (!move || deleteFile(source))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    fun makeDirs(dir: File?): Boolean {
        // True when dir exists as a directory or was created with its parents; an existing plain
        // file gives false.
        return dir != null && (if (dir.exists()) dir.isDirectory else dir.mkdirs())
    }

    fun createFile(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        if (!makeDirs(file.parentFile)) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    fun deletePath(file: File?): Boolean {
        if (file == null) return false
        return if (file.isDirectory) deleteDirectory(file) else deleteFile(file)
    }

    fun deletePathByName(filePath: String): Boolean {
        return deletePath(filePath.toFileOrNull())
    }

    fun deleteDirectory(dir: File): Boolean {
        // A missing directory already counts as deleted.
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        val files = dir.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (file in files) {
                if (file.isFile) {
                    if (!file.delete()) return false
                } else if (file.isDirectory) {
                    if (!deleteDirectory(file)) return false
                }
            }
        }
        // Succeeds only once every child is gone; entries that are neither file nor directory
        // remain and make this fail.
        return dir.delete()
    }

    fun deleteFile(file: File): Boolean {
        // True when the path is absent, or is a file that was deleted; a directory gives false.
        return !file.exists() || file.isFile && file.delete()
    }

    fun buildFileName(onlyMd5: Boolean, isTmpFile: Boolean, md5: String, url: String): String {
        // For md5 abc and a url whose getSuffix is S: onlyMd5 gives abc, isTmpFile gives abc_tmpS,
        // otherwise abcS; onlyMd5 takes priority.
        return if (onlyMd5) md5 else if (isTmpFile) md5 + "_tmp" + url.getSuffix() else md5 + url.getSuffix()
    }

    fun String?.toFileOrNull(): File? {
        return if (this.isNullOrBlank()) null else File(this)
    }

    fun fileExists(filePath: String): Boolean {
        return try {
            File(filePath).exists()
        } catch (exception: Exception) {
            // exists can throw SecurityException; any exception is reported as absent.
            false
        }
    }

    fun readText(filePath: String): String {
        val file = File(filePath)
        // A missing file and a read error both yield an empty string, so callers cannot tell them
        // from an empty file.
        if (!file.exists()) return ""
        var result = ""
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(file.inputStream(), "UTF-8")
            result = reader.readText()
        } catch (exception: java.lang.Exception) {
            Logger.e(TAG, "read text from file error！${file.absoluteFile}", exception)
        } finally {
            try {
                reader?.close()
            } catch (exception: java.lang.Exception) {
                Logger.e(TAG, "close file reader error！", exception)
            }
        }
        return result
    }

    fun writeStreamToFile(file: File?, inputStream: InputStream?): Boolean {
        // createFile accepts an existing file, whose contents the non-append stream below
        // overwrites.
        if (inputStream == null || !createFile(file)) {
            Log.e("FileIOUtils", "create file <" + file + "> failed.")
            return false
        }

        var os: OutputStream? = null
        return try {
            // The buffer and the read chunk are both 512 KiB (32 * 16 * 1024 bytes).
            os = BufferedOutputStream(FileOutputStream(file, false), 32 * 16 * 1024)
            val data = ByteArray(32 * 16 * 1024)
            var len: Int
            while (inputStream.read(data).also { len = it } != -1) {
                os.write(data, 0, len)
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            // Both streams are closed whatever happens, including the caller's input stream.
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun writeStreamToPath(filePath: String?, inputStream: InputStream?): Boolean {
        return writeStreamToFile(filePath.toFileOrNull(), inputStream)
    }

    fun writeText(str: String, filePath: String) {
        val file = File(filePath)
        // The result of createFile is ignored; if it failed, opening the stream below throws and
        // the error is only logged.
        createFile(file)

        var writer: OutputStreamWriter? = null
        try {
            writer = OutputStreamWriter(file.outputStream(), "UTF-8")
            writer.write(str)
        } catch (e: java.lang.Exception) {
            Logger.e(TAG, "write text to file error！${file.absoluteFile}", e)
        } finally {
            try {
                writer?.close()
            } catch (e: java.lang.Exception) {
                Logger.e(TAG, "close file reader error！", e)
            }
        }
    }
}
