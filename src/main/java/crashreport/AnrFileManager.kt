/*
 * Locates four app-private directories used for crash and ANR data, and lists each one's files
 * sorted by last-modified time, oldest first. Each list method calls its directory getter and then
 * sorts with its own comparator. All four comparators compare in the same way.
 */
package crashreport

import android.content.Context
import kotlin.comparisons.compareValues
import java.io.File

class AnrFileManager(private val context: Context) {

    class ApprovedDirComparator : Comparator<File> {
        override fun compare(a: File, b: File): Int {
            // Uses the standard library compareValues on the Long timestamps. Equal times compare
            // as 0 and keep their listed order, because the sort is stable.
            return compareValues(a.lastModified(), b.lastModified())
        }
    }

    class ApprovedFilesComparator : Comparator<File> {
        override fun compare(a: File, b: File): Int {
            return compareValues(a.lastModified(), b.lastModified())
        }
    }

    class AnrInfoComparator : Comparator<File> {
        override fun compare(a: File, b: File): Int {
            return compareValues(a.lastModified(), b.lastModified())
        }
    }

    class AnrFilesComparator : Comparator<File> {
        override fun compare(a: File, b: File): Int {
            return compareValues(a.lastModified(), b.lastModified())
        }
    }

    fun getApprovedDir(): File {
        // On Android, getDir creates the directory when it is missing, and MODE_PRIVATE limits it
        // to this app.
        return context.getDir("ACRA-approved", Context.MODE_PRIVATE)
    }

    fun listApprovedDirFiles(): Array<File> {
        // listFiles returns null when the path is not a readable directory, and in that case the
        // method returns an empty array instead of throwing.
        val files = getApprovedDir().listFiles() ?: return arrayOf()
        return files.sortedWith(ApprovedDirComparator()).toTypedArray()
    }

    fun getApprovedFilesDir(): File {
        return context.getDir("ACRA-approved-files", Context.MODE_PRIVATE)
    }

    fun listApprovedFiles(): Array<File> {
        val files = getApprovedFilesDir().listFiles() ?: return arrayOf()
        return files.sortedWith(ApprovedFilesComparator()).toTypedArray()
    }

    fun getAnrInfoDir(): File {
        return context.getDir("ACRA-anr-infos", Context.MODE_PRIVATE)
    }

    fun listAnrInfoFiles(): Array<File> {
        val files = getAnrInfoDir().listFiles() ?: return arrayOf()
        return files.sortedWith(AnrInfoComparator()).toTypedArray()
    }

    fun getAnrFilesDir(): File {
        return context.getDir("ACRA-anr-files", Context.MODE_PRIVATE)
    }

    fun listAnrFiles(): Array<File> {
        val files = getAnrFilesDir().listFiles() ?: return arrayOf()
        return files.sortedWith(AnrFilesComparator()).toTypedArray()
    }

    companion object {
    }
}
