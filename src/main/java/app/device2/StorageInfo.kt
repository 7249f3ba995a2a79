/*
 * Measures the total and available bytes of the filesystem that holds a given directory, with
 * helpers for the app's internal and external files directories.
 */
package app.device2

import android.content.Context
import android.os.StatFs
import kotlin.Pair

object StorageInfo {

    /**
     * @return second is free
     */
    fun getDiskSpace(path: String): Pair<Long, Long> {
        val statFs = StatFs(path)
        val total = statFs.totalBytes
        val free = statFs.availableBytes
        return Pair(total, free)
    }

    /**
     * @return second is free
     */
    fun getInternalDiskSpace(context: Context): Pair<Long, Long> {
        // A null directory gives (0, 0) without calling StatFs, and the external variant below
        // does the same.
        return getDiskSpace(context.filesDir?.path ?: return Pair(0, 0))
    }

    /**
     * @return second is free
     */
    fun getExternalDiskSpace(context: Context): Pair<Long, Long> {
        return getDiskSpace(context.getExternalFilesDir(null)?.path ?: return Pair(0, 0))
    }
}
