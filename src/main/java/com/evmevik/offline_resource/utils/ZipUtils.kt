/*
 * Extracts a zip archive into a target directory with zip4j and returns the non-directory entries
 * as Files. extractZipByPath turns string paths into Files through FileUtils.toFileOrNull and then
 * delegates.
 */
package com.evmevik.offline_resource.utils

import net.lingala.zip4j.ZipFile
import java.io.File
import java.io.IOException

object ZipUtils {

    @Throws(IOException::class)
    fun extractZip(
        zipFile: File?,
        targetDir: File?,
        password: String?
    ): List<File> {
        // Collects the files extracted from the archive.
        val importedFiles = mutableListOf<File>()

        val zip = ZipFile(zipFile?.absoluteFile)
        // The password is applied only when the archive is encrypted and the given password is not
        // blank.
        if (zip.isEncrypted && !password.isNullOrBlank()) {
            zip.setPassword(password.toCharArray())
        }

        zip.extractAll(targetDir?.absolutePath)

        for (header in zip.fileHeaders) {
            if (!header.isDirectory) {
                // Paths are built from the archive's entry names relative to targetDir, so the
                // list follows the archive headers, not a scan of the directory.
                importedFiles.add(File(targetDir, header.fileName))
            }
        }

        return importedFiles
    }

    @Throws(IOException::class)
    fun extractZipByPath(
        zipFilePath: String?,
        targetDirPath: String?,
        password: String?
    ): List<File> {
        val zipFile = with(FileUtils) { zipFilePath.toFileOrNull() }
        val targetDir = with(FileUtils) { targetDirPath.toFileOrNull() }
        return extractZip(zipFile, targetDir, password)
    }
}
