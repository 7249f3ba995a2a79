/*
 * Helpers for a downloader that resolve the on-disk file of a download, infer MIME types and file
 * names, format byte sizes, and choose a file name that doesn't collide. An in-progress download
 * is kept under its path with ".xdl" appended, and a leftover ".tmp" sibling is folded into it.
 * buildUniqueFileName checks both the plain name and its ".xdl" form, so a chosen name matches
 * what getDownloadFile later resolves. guessMimeType strips both markers before looking up a type.
 */
package com.evmevik.downloader

import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import com.evmevik.downloader.ext.deleteCompat
import com.evmevik.downloader.ext.renameToCompat
import com.evmevik.downloader.util.CommonISPInstance
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

object DownloadUtils {

    /**
     * Extensions that map to "text/<ext>" when the platform lookup finds no type.
     */
    private val SUBTITLE_EXTENSIONS = arrayOf(
        "srt", "sub", "ssa", "ass", "sbv", "smi", "sami", "ttml", "vtt"
    )

    /**
     * Only IOException from close is swallowed; any other exception still propagates.
     */
    fun closeQuietly(c: Closeable?) {
        if (c == null) return

        try {
            c.close()
        } catch (ignored: IOException) {
        }
    }

    fun resolveDownloadFile(filePath: String): File {
        val tempFile = File("$filePath.tmp")
        val downloadFile = File("$filePath.xdl")

        // If only ".tmp" exists it is renamed to ".xdl"; if both exist, ".xdl" is kept and ".tmp"
        // deleted. The returned file may still not exist.
        if (tempFile.exists()) {
            if (!downloadFile.exists()) {
                tempFile.renameToCompat(CommonISPInstance.context, downloadFile)
            } else {
                tempFile.deleteCompat(CommonISPInstance.context)
            }
        }

        return downloadFile
    }

    fun getDownloadFile(downloadDir: String, name: String): File {
        val filePath = File(downloadDir, name).absolutePath
        return resolveDownloadFile(filePath)
    }

    /**
     * 处理文件 MIME 类型
     */
    fun resolveMimeType(fileName: String, mimeType: String): String {
        // Only the generic octet-stream type is re-guessed from the name; any other given type is
        // returned as is.
        if ("application/octet-stream" == mimeType) {
            return guessMimeType(fileName)
        }
        return mimeType
    }

    /**
     * 根据文件路径猜测 MIME 类型
     */
    fun guessMimeType(fileName: String): String {
        var path = fileName

        // Every occurrence is removed, not just a suffix, so "a.tmp.mp4" becomes "a.mp4".
        path = path.replace(".tmp", "")
        path = path.replace(".xdl", "")

        var mimeType = URLConnection.guessContentTypeFromName(path)
        if (!mimeType.isNullOrEmpty()) {
            return mimeType
        }

        // E.g. "movie.srt" with no platform match yields "text/srt".
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(path)
        mimeType = if (SUBTITLE_EXTENSIONS.contains(fileExtension)) {
            "text/$fileExtension"
        } else {
            "application/octet-stream"
        }

        return mimeType
    }

    /**
     * 获取文件名称
     */
    fun guessFileName(url: String?, contentDisposition: String?, mimeType: String?): String? {
        if (url.isNullOrEmpty() && contentDisposition.isNullOrEmpty() && mimeType.isNullOrEmpty()) {
            return null
        }

        var filename: String? = null

        //优先从contentDisposition中获取文件名
        if (contentDisposition?.contains("filename=") == true) {
            // The first attempt passes no MIME type; a second attempt with the MIME type runs only
            // if this gives null or empty.
            filename = URLUtil.guessFileName(url, contentDisposition, null)
        }
        if (filename.isNullOrEmpty()) {
            filename = URLUtil.guessFileName(url, contentDisposition, mimeType)
        }

        return filename
    }

    fun formatFileSize(size: Long, si: Boolean): String? {
        val unit = if (si) 1000f else 1024f
        val sizeFloat = size.toFloat()
        // Sizes below one unit are printed raw, e.g. 999 with si gives "999 B".
        if (sizeFloat < unit) return "$size B"

        // exp counts whole unit steps: 1,500,000 with si gives about 2.06, so exp 2, prefix 'M',
        // "1.5 MB"; 2048 binary gives exp 1, "2.0 KiB".
        val exp = (ln(sizeFloat) / ln(unit)).toInt()
        val pre: Char = (if (si) "kMGTPE" else "KMGTPE")[exp - 1]
        val preFix = pre.toString() + if (si) "" else "i"
        return String.format(
            Locale.ENGLISH,
            "%.1f %sB",
            sizeFloat / unit.toDouble().pow(exp.toDouble()).toFloat(),
            preFix
        )
    }

    /**
     * 移除特殊字符，并构建唯一的文件名 防止重名文件覆盖
     */
    fun buildUniqueFileName(
        parentDir: String,
        filename: String
    ): String {
        val fileName: String
        var suffix = ""
        // Slash, backslash, colon, asterisk, question mark, pipe, quote, angle brackets,
        // whitespace and '#' each become '_'.
        val regEx = "[/\\\\:*?|\"<>\\s#]"

        val filenameWithoutSpecialChars = filename.replace(regEx.toRegex(), "_")

        // Splits at the last dot, so "a.b.mp4" gives base "a.b" and suffix ".mp4".
        if (filenameWithoutSpecialChars.contains(".")) {
            val index = filenameWithoutSpecialChars.lastIndexOf(".")
            fileName = filenameWithoutSpecialChars.substring(0, index)
            suffix = filenameWithoutSpecialChars.substring(index)
        } else {
            fileName = filenameWithoutSpecialChars
        }
        // Only the base is cut to 60 characters; the suffix keeps its full length.
        val maxLength = 60
        val limitedFileName = if (fileName.length > maxLength) {
            fileName.substring(0, maxLength)
        } else {
            fileName
        }

        var newFilename: String
        var i = 0
        // Tries base, base(1), base(2) and so on until neither the name nor its ".xdl" form
        // exists, e.g. an existing "a.mp4" yields "a(1).mp4".
        do {
            val sb = StringBuilder()
            sb.append(limitedFileName)
            if (i != 0) {
                sb.append("(").append(i).append(")")
            }
            sb.append(suffix)
            newFilename = sb.toString()
            val downloadFile = File(parentDir, newFilename)
            val downloadFileTmp = File(parentDir, "$newFilename.xdl")
            if (!downloadFile.exists() && !downloadFileTmp.exists()) break

            i++
        } while (true)
        return newFilename
    }
}
