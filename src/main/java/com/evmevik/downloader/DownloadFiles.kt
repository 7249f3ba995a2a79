/*
 * Picks and tidies the file names, temporary files and MIME types for a download's output.
 * resolveDownloadFile and getDownloadFile turn a target path into its working ".xdl" file,
 * settling any leftover ".tmp" file first. buildSafeFileName picks a name that neither an existing
 * file nor its ".xdl" partner holds. The MIME and file-name guessers fall back through
 * URLConnection, MimeTypeMap and URLUtil, and formatFileSize renders byte counts for display.
 */
package com.evmevik.downloader

import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import app.codec3.ServiceLocator
import com.evmevik.downloader.ext.deleteCompat
import com.evmevik.downloader.ext.renameToCompat
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * 文档下载输出文件逻辑
 */
internal object DownloadFiles {

    /**
     * Extensions that guessMimeType maps to "text/<ext>" when the platform lookups give no type.
     */
    internal val SUBTITLE_EXTENSIONS =
        arrayOf("srt", "sub", "ssa", "ass", "sbv", "smi", "sami", "ttml", "vtt")

    /**
     * Only IOException is swallowed; any other exception thrown by close still propagates.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }

    /**
     * Returns the "<path>.xdl" File whether or not it exists. A stray ".tmp" is renamed to ".xdl"
     * when no ".xdl" exists yet, and otherwise deleted, so the existing ".xdl" is kept.
     */
    fun resolveDownloadFile(filePath: String): File {
        val tmpFile = File("$filePath.tmp")
        val file = File("$filePath.xdl")
        if (tmpFile.exists()) {
            if (!file.exists()) {
                tmpFile.renameToCompat(ServiceLocator.instance.context, file)
            } else {
                tmpFile.deleteCompat(ServiceLocator.instance.context)
            }
        }
        return file
    }

    fun getDownloadFile(downloadDir: String, name: String): File {
        val filePath = File(downloadDir, name).absolutePath
        return resolveDownloadFile(filePath)
    }

    fun resolveMimeType(fileName: String, mimeType: String): String {
        // Only the generic octet-stream type is replaced by a guess from the file name; any other
        // server type is kept as given.
        return if (mimeType == "application/octet-stream") guessMimeType(fileName) else mimeType
    }

    /**
     * @param si   1000 or 1024
     */
    fun formatFileSize(bytes: Long, si: Boolean): String {
        val units = if (si) 1000.0f else 1024.0f
        val size = bytes.toFloat()
        // Byte
        if (size < units) return "$bytes B"
        // exp is the unit power, e.g. 1536 bytes with si=false gives ln(1536)/ln(1024) ≈ 1.06, so
        // 1, prefix "Ki" and "1.5 KiB"; 1500 with si=true gives "1.5 kB".
        val exp = (ln(size) / ln(units.toDouble()).toFloat()).toInt()
        val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1].toString() + if (si) "" else "i"
        return String.format(Locale.ENGLISH, "%.1f %sB", size / units.toDouble().pow(exp.toFloat().toDouble()).toFloat(), pre)
    }

    fun guessMimeType(fileName: String): String {
        // Every ".tmp" and ".xdl" occurrence is removed so the real extension underneath is looked
        // up.
        val fileName = fileName.replace(".tmp", "").replace(".xdl", "")
        var mimeType = URLConnection.guessContentTypeFromName(fileName)
        if (mimeType.isNullOrEmpty()) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(fileName)
            mimeType = if (SUBTITLE_EXTENSIONS.contains(extension)) {
                "text/$extension"
            } else {
                "application/octet-stream"
            }
        }

        return mimeType
    }


    fun guessFileName(
        url: String?,
        contentDisposition: String?,
        mimeType: String?
    ): String? {
        var name: String? = null
        // With all three inputs null or empty no guess is tried and null is returned.
        if (!url.isNullOrEmpty() || !contentDisposition.isNullOrEmpty() || !mimeType.isNullOrEmpty()) {
            // When the header names a file, it is first guessed without the MIME type so that type
            // does not change the header's extension; the MIME-aware guess is the fallback.
            if (!contentDisposition.isNullOrEmpty() && contentDisposition.contains("filename=")) {
                name = URLUtil.guessFileName(url, contentDisposition, null)
            }
            if (name.isNullOrEmpty()) {
                name = URLUtil.guessFileName(url, contentDisposition, mimeType)
            }
        }
        return name
    }

    fun buildSafeFileName(parentDir: String, filename: String): String {
        // Path separators, wildcard and quote characters, whitespace and '#' become '_'.
        val safeName = filename.replace("[/\\\\:*?|\"<>\\s#]".toRegex(), "_")
        val extIndex: Int
        val baseName: String
        val ext: String
        if (safeName.contains(".")) {
            // The split is at the last dot, so "a.b.mp4" keeps ".mp4". A leading-dot name such as
            // ".cfg" gets an empty base name.
            extIndex = safeName.lastIndexOf(".")
            baseName = safeName.substring(0, extIndex)
            ext = safeName.substring(extIndex)
        } else {
            baseName = safeName
            ext = ""
        }
        // Only the base name is cut to 60 characters, and the extension is always kept.
        val maxLen = 60
        val name = if (baseName.length > maxLen) baseName.substring(0, maxLen) else baseName
        var fullName: String
        var file: File
        var xdlFile: File
        var index = 0
        // Tries "name.ext", then "name(1).ext", "name(2).ext" and so on until neither that file
        // nor its ".xdl" working file exists in parentDir.
        do {
            fullName = (if (index == 0) name else "$name($index)") + ext
            file = File(parentDir, fullName)
            xdlFile = File(parentDir, "$fullName.xdl")
            index++
        } while (file.exists() || xdlFile.exists())
        return fullName
    }
}
