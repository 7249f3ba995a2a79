/*
 * Maps a resource type number to a directory under the app's filesDir, and builds file paths as
 * that directory, a separator and a name. Types 1 to 7 have fixed directories, and each type from
 * 8000 to 8999 gets its own template subdirectory. Any other value falls back to
 * offline_resource/other. No directory is created here.
 */
package com.evmevik.offline_resource.utils

import com.evmevik.offline_resource.OfflineManager
import java.io.File

/**
 * 统一管理离线资源的所有路径拼接
 */
object OfflinePathUtils {

    /**
     * 获取某类资源的对应路径
     */
    fun resolvePath(type: Int, fileName: String): String {
        // Example: type 8001 with name "abc" gives <filesDir>/offline_resource/template/8001/abc.
        return getTypeDir(type).absolutePath + File.separator + fileName
    }

    /**
     * 获取某类型资源的路径
     */
    fun getTypeDir(type: Int): File {
        // The context comes from OfflineManager and is read again on each call.
        val rootDir = OfflineManager.getAppContext().filesDir.absolutePath
        return if (type == 1) {
            File("${rootDir}/webview/spa_resource")
        } else if (type == 2) {
            File("${rootDir}/webview/share_resource")
        } else if (type == 3) {
            File("${rootDir}/webview/business_resource")
        } else if (type == 4) {
            File("${rootDir}/offline_resource/anim/svga")
        } else if (type == 5) {
            File("${rootDir}/offline_resource/anim/mp4")
        } else if (type == 6) {
            File("${rootDir}/offline_resource/game/web")
        } else if (type == 7) {
            File("${rootDir}/offline_resource/game/native")
        } else if (type !in 8000..8999) {
            File("${rootDir}/offline_resource/other")
        } else
            // 8000~8999 为模板类型，按类型分目录
            File("${rootDir}/offline_resource/template${File.separator}${type.toString()}")
    }

    /**
     * Joins the name onto the SSR index directory, whatever the resource type.
     */
    fun resolveSsrPath(fileName: String): String {
        return getSsrIndexDir().absolutePath + File.separator + fileName
    }

    /**
     * SSR结构化首页资源的存储路径
     */
    fun getSsrIndexDir(): File {
        return File("${OfflineManager.getAppContext().filesDir.absolutePath}/webview/ssr_index")
    }
}
