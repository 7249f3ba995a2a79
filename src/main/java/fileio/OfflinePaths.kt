/*
 * Maps project types to storage directories under the app's internal files directory, and builds
 * per-project paths by appending fullMD5. These methods only build paths; no directory is created
 * or checked.
 */
package fileio

import com.evmevik.offline_resource.OfflineManager
import java.io.File

object OfflinePaths {

    fun resolveFilePath(projectType: Int, fullMD5: String):String =  resolveTypeDir(projectType).absolutePath+File.separator+fullMD5

    fun resolveTypeDir(projectType: Int): File {
        val path = OfflineManager.getAppContext().filesDir.absolutePath
        // Types 1 to 7 have fixed directories. Each type from 8000 to 8999 gets its own folder,
        // such as template/8123. Any other value, including 0 or a negative number, falls into
        // offline_resource/other.
        return when (projectType) {
            1 -> File("$path/webview/spa_resource")
            2 -> File("$path/webview/share_resource")
            3 -> File("$path/webview/business_resource")
            4 -> File("$path/offline_resource/anim/svga")
            5 -> File("$path/offline_resource/anim/mp4")
            6 -> File("$path/offline_resource/game/web")
            7 -> File("$path/offline_resource/game/native")
            else -> {
                if (projectType in 8000..8999) {
                    File("$path/offline_resource/template" + File.separator + projectType)
                } else {
                    File("$path/offline_resource/other")
                }
            }
        }
    }

    fun ssrIndexDir(): File {
        val path = OfflineManager.getAppContext().filesDir.absolutePath
        val format = "$path/webview/ssr_index"

        return File(format)
    }
    fun resolveSsrFilePath(fullMD5: String):String =
        ssrIndexDir().absolutePath+File.separator+fullMD5
}
