/*
 * Resolves content types from file names and opens file streams, decompressing .svgz content as it
 * is read. getMimeType tries the JDK's name-based guess and falls back to the extension table.
 * openFileStream passes every file through wrapIfGzip.
 */
package webview.util

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.util.zip.GZIPInputStream

object MimeTypes {

    /**
     * Returns null when neither source knows the name. Example: if the guess misses 'font.WOFF2',
     * the extension 'WOFF2' is lowercased to 'woff2' and maps to font/woff2.
     */
    fun getMimeType(filePath: String): String? {
        val guessed = URLConnection.guessContentTypeFromName(filePath)
        if (guessed != null) {
            return guessed
        }

        // A name with no dot gives an empty extension, which has no entry, so the result is null.
        val ext = filePath.substringAfterLast('.', "").lowercase()
        return mimeTypes[ext]
    }

    // .svgz files are gzip-compressed SVGs
    @Throws(IOException::class)
    fun wrapIfGzip(path: String, stream: InputStream): InputStream {
        // Only the path suffix decides, and the check is case-sensitive, so 'icon.SVGZ' comes back
        // unwrapped. GZIPInputStream reads the gzip header in its constructor, so a .svgz file
        // that is not gzip fails here with an IOException.
        return if (path.endsWith(".svgz")) GZIPInputStream(stream) else stream
    }

    /**
     * The FileInputStream is opened before wrapping, so a missing file throws
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class, IOException::class)
    fun openFileStream(file: File): InputStream =
        wrapIfGzip(file.path, FileInputStream(file))

    /**
     * Keys are lowercase because getMimeType lowercases the extension before the lookup.
     */
    private val mimeTypes: Map<String, String> = mapOf(
        "js" to "application/javascript",
        "css" to "text/css",
        "html" to "text/html",
        "htm" to "text/html",
        "json" to "application/json",
        "png" to "image/png",
        "jpg" to "image/jpeg",
        "jpeg" to "image/jpeg",
        "mp4" to "video/mp4",
        "mp3" to "audio/mpeg",
        "gif" to "image/gif",
        "txt" to "text/plain",
        "svg" to "image/svg+xml",
        "woff" to "font/woff",
        "woff2" to "font/woff2",
        "ttf" to "font/ttf",
        "otf" to "font/otf",
        "eot" to "application/vnd.ms-fontobject",
        "xml" to "application/xml",
        "pdf" to "application/pdf",
        "zip" to "application/zip",
        "webp" to "image/webp",
        "bmp" to "image/bmp",
        "avi" to "video/x-msvideo",
        "mov" to "video/quicktime",
        "mkv" to "video/x-matroska",
        "flv" to "video/x-flv",
        "wav" to "audio/wav",
        "m4a" to "audio/mp4",
        "ogg" to "audio/ogg",
        "webm" to "video/webm",
        "apk" to "application/vnd.android.package-archive",
        "exe" to "application/vnd.microsoft.portable-executable",
        "tar" to "application/x-tar",
        "gz" to "application/gzip",
        "rar" to "application/vnd.rar",
        "7z" to "application/x-7z-compressed",
        "deb" to "application/vnd.debian.binary-package",
        "ts" to "application/typescript",
        "wasm" to "application/wasm",
        "manifest" to "text/cache-manifest",
        "webmanifest" to "application/manifest+json",
        "ico" to "image/x-icon",
        "cur" to "image/x-icon"
    )
}
