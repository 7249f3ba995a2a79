/*
 * Unpacks a zip archive with zip4j into a destination directory and returns the files it holds.
 * extractPaths converts the string paths through FileUtils and passes them to extract, which does
 * all the work.
 */
package fileio

import com.evmevik.offline_resource.utils.FileUtils
import java.io.File
import java.io.IOException
import net.lingala.zip4j.ZipFile

object ArchiveExtractor {

    @Throws(IOException::class)
    fun extract(sourceFile: File?, destination: File?, password: String?): List<File> {
        // Collects the files extracted from the archive.
        val extractFiles = mutableListOf<File>()

        val srcZipFile = ZipFile(sourceFile?.absoluteFile)
        // A null, empty or whitespace-only password becomes null, so no password is set on the
        // archive; for example "  " is never applied.
        val newPwd: CharArray? = if (password.isNullOrBlank()) {
            null
        } else {
            password.toCharArray()
        }

        if (srcZipFile.isEncrypted() && newPwd != null) {
            srcZipFile.setPassword(newPwd)
        }

        srcZipFile.extractAll(destination?.absolutePath)

        // The result is built from the archive's headers, not by scanning the destination, and
        // directory entries are left out.
        for (header in srcZipFile.fileHeaders) {
            if (!header.isDirectory) {
                extractFiles.add(File(destination, header.fileName))
            }
        }

        return extractFiles

    }

    @Throws(IOException::class)
    fun extractPaths(srcPath: String?, dstPath: String?, password: String?): List<File> {
        val src = with(FileUtils) { srcPath.toFileOrNull() }
        val dst = with(FileUtils) { dstPath.toFileOrNull() }
        return extract(src, dst, password)
    }
}
