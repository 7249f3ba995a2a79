/*
 * Each operation tries the plain File call first. It turns to the granted DocumentFile tree only
 * when that call fails and the path lies on a secondary volume. getVolumeRoot finds the volume,
 * findTreeUri finds the write grant for it, and getDocumentFile walks the tree.
 */
package com.evmevik.downloader.ext

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * File changes for paths outside primary storage, such as a removable SD card, go through the
 * DocumentFile tree the user granted (a persisted tree URI); other paths use plain File calls.
 */
object ExtFileHelper {
    private const val TAG = "ExtFileHelper"

    fun deleteFile(context: Context, file: File): Boolean {
        // A file that is already missing counts as deleted.
        if (!file.exists() || file.delete()) {
            return true
        }
        if (!isInExternalRoot(file, context)) {
            return false
        }
        return getDocumentFile(file, context, file.isDirectory)?.delete() ?: false
    }

    fun mkdirs(context: Context, file: File): Boolean {
        if (file.isDirectory || file.mkdirs()) {
            return true
        }
        if (!isInExternalRoot(file, context)) {
            return false
        }
        // The walk creates missing folders on the way, so the final isDirectory check tells
        // whether the folder now exists.
        return getDocumentFile(file, context, true)?.isDirectory ?: false
    }

    fun renameTo(context: Context, file: File, dest: File): Boolean {
        if (file.renameTo(dest)) {
            return true
        }
        // A document can only be renamed in place; moving it to another folder is not supported.
        if (!isInExternalRoot(file, context) || file.parentFile != dest.parentFile) {
            return false
        }
        return getDocumentFile(file, context, file.isDirectory)?.renameTo(dest.name) ?: false
    }

    /**
     * True when the file lies on a storage volume other than primary external storage.
     */
    fun isInExternalRoot(file: File, context: Context): Boolean {
        return getVolumeRoot(file, context) != null
    }

    /**
     * Walks the granted tree down to the file, creating missing folders, and the file itself
     * (as a folder when isDirectory). Returns null when no tree covers the file's volume.
     */
    fun getDocumentFile(file: File, context: Context, isDirectory: Boolean): DocumentFile? {
        val root = getVolumeRoot(file, context) ?: return null
        // Example: file /storage/X/Music/a.mp3 with root /storage/X gives the relative path
        // Music/a.mp3 and the volume id X.
        val relative = file.absolutePath.removePrefix(root).trim('/')
        val treeUri = findTreeUri(context, File(root).name) ?: return null
        var document = DocumentFile.fromTreeUri(context, treeUri) ?: return null
        // An empty relative path means the file is the volume root, which is the tree's root
        // document.
        if (relative.isEmpty()) {
            return document
        }
        val parts = relative.split('/')
        for ((index, name) in parts.withIndex()) {
            val last = index == parts.size - 1
            // An existing child is reused; otherwise it is created, and a creation that throws or
            // returns null ends the walk with null.
            document = document.findFile(name) ?: try {
                // Every part but the last is a folder; the last is a folder only when isDirectory
                // is set.
                if (!last || isDirectory) {
                    document.createDirectory(name)
                } else {
                    document.createFile("application/octet-stream", name)
                }
            } catch (e: Exception) {
                GlobalLogger.e(TAG, "getDocumentFile create $name error, $e")
                null
            } ?: return null
        }
        return document
    }

    private fun getVolumeRoot(file: File, context: Context): String? {
        val path = file.absolutePath
        val primary = Environment.getExternalStorageDirectory().absolutePath
        if (path.startsWith(primary)) {
            return null
        }
        for (dir in context.getExternalFilesDirs(null)) {
            if (dir == null) continue
            val dirPath = dir.absolutePath
            // Each app files dir has the form volume/Android/data/package/files, so the text
            // before /Android/data/ is the volume root; an index of 0 or -1 gives no root.
            val index = dirPath.indexOf("/Android/data/")
            if (index <= 0) continue
            val root = dirPath.substring(0, index)
            // Matching on the root plus a slash keeps /storage/X from matching a sibling such as
            // /storage/X2.
            if (root != primary && (path == root || path.startsWith("$root/"))) {
                return root
            }
        }
        return null
    }

    private fun findTreeUri(context: Context, volumeId: String): Uri? {
        return context.contentResolver.persistedUriPermissions
            .firstOrNull { it.isWritePermission && it.uri.lastPathSegment?.substringBefore(':') == volumeId }
            ?.uri
    }
}
