package com.evmevik.offline_webview.utils

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URLConnection
import java.util.zip.GZIPInputStream

object FileUtils {
    /**
     * Guessed from the name only, never from file content; unknown extensions fall back to
     * text/plain.
     */
    fun getMimeType(filePath: String): String {
        val fileName = filePath
        // 根据文件名猜测文件的 MIME 类型
        var mimeType = URLConnection.guessContentTypeFromName(fileName)
        if (mimeType == null) {
            mimeType = "text/plain" // 如果无法确定类型，返回默认类型
        }
        return mimeType
    }

    /**
     * Wraps the given [InputStream] if [path] indicates a .svgz file by wrapping it
     * in a [GZIPInputStream]. Otherwise, returns the original [InputStream].
     */
    private fun wrapIfSvgz(path: String, inputStream: InputStream): InputStream {
        // The suffix check is case-sensitive, so ".SVGZ" is read raw. Constructing GZIPInputStream
        // reads the gzip header and throws if the file is not gzip.
        return if (path.endsWith(".svgz")) {
            GZIPInputStream(inputStream)
        } else {
            inputStream
        }
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    fun openFileStream(file: File): InputStream {
        return wrapIfSvgz(file.path, FileInputStream(file))
    }
}
