/*
 * Chooses an app-specific external storage path: the Android/data/<package> folder when it exists,
 * otherwise getExternalFilesDir(null).
 */
package com.veldelin.module.common.util

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File

object FileUtil {
    /**
     * 获取私有路径，如果在系统中可以获取到路径，则优先获取该路径
     * 若无法获取到该路径则返回 context.getExternalFilesDir
     */
    fun getPrivateDirectory(context: Context): String? {
        // 先从系统直接获取 /Android/data/包名 路径
        val dir: File = Environment.getExternalStorageDirectory()
        val appDataPath = dir.path + "/Android/data/" + context.packageName
        val appDataDir = File(appDataPath)
        if (appDataDir.exists()) {
            Log.d("FileUtil", "getPrivateDirectory path: $appDataPath")
            return appDataPath
        }
        // This is null when external storage is unavailable, so callers must handle a null path.
        return context.getExternalFilesDir(null)?.path
    }
}
