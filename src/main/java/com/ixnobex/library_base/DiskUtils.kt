/*
 * Reports total and available bytes, as a (total, available) pair, for the app's internal or
 * external files directory using StatFs.
 */
package com.ixnobex.library_base

import android.content.Context
import android.os.Build
import android.os.StatFs

internal object DiskUtils {

    /**
     * 获取外部存储器总空间和可用空间
     */
    fun getExternalStorageSpace(context: Context): Pair<Long, Long> {
        // A null external files directory returns 0 to 0 instead of calling StatFs.
        return getStorageSpace(context.getExternalFilesDir(null)?.path ?: return 0L to 0L)
    }

    /**
     * 获取内部存储器总空间和可用空间
     */
    fun getInternalStorageSpace(context: Context): Pair<Long, Long> {
        return getStorageSpace(context.filesDir?.path ?: return 0L to 0L)
    }

    /**
     * 获取本地存储器空间
     */
    fun getStorageSpace(path: String): Pair<Long, Long> {
        val sf =  StatFs(path)
        var totalBytes: Long
        var availableBytes: Long

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            totalBytes = sf.totalBytes
            availableBytes = sf.availableBytes
        } else {
            // Widening blockSize to Long keeps the product from overflowing Int: 4096-byte blocks
            // times 1,000,000 blocks is 4,096,000,000, above Int's limit of 2,147,483,647.
            val blockSize = sf.blockSize.toLong()
            totalBytes = blockSize * sf.blockCount
            availableBytes = blockSize * sf.availableBlocks
        }

        return totalBytes to availableBytes
    }

}
