/*
 * Resolves external files directories through a context built from an empty Configuration. The log
 * directory is the base directory plus /log.
 */
package app.device

import android.content.Context
import java.io.File

object PathUtil {

    fun getExternalDir(appContext: Context, dirType: String?): File? {
        val configuration = android.content.res.Configuration()

        val context = appContext.createConfigurationContext(configuration)
        return context.getExternalFilesDir(dirType)
    }

    fun getLogDirPath(appContext: Context): String {
        val baseDirPath = getBaseDirPath(appContext)

        return baseDirPath + File.separator + "log"
    }

    fun getBaseDirPath(appContext: Context): String {
        val configuration = android.content.res.Configuration()

        val context = appContext.createConfigurationContext(configuration)

        // getExternalFilesDir returns null when shared storage is unavailable, so the base falls
        // back to internal files.
        val path = context.getExternalFilesDir(null)
                ?: context.filesDir

        return path.absolutePath
    }
}
