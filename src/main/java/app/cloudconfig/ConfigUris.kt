package app.cloudconfig

import android.content.Context
import android.net.Uri
import app.analytics.ContextHolder
import com.evmevik.common.utils.ProcessUtils
import com.evmevik.common.utils.ServiceLocator

/**
 * URI builders for content provider communication
 *
 * Provides URIs for the configuration content provider.
 */
internal object ConfigUris {

    /**
     * Lazy application context
     */
    private val contextLazy = lazy {
        ServiceLocator.get(ContextHolder::class.java).context
    }

    /**
     * Application context
     */
    private val context: Context by contextLazy

    /**
     * Lazy URI for fetch update notification
     */
    private val fetchUriLazy = lazy { buildUri(context, "fetch_update") }

    /**
     * URI for fetch update notification
     */
    val fetchUpdateUri: Uri get() = fetchUriLazy.value

    /**
     * Builds a content URI for the given path
     *
     * @param context Application context
     * @param path Path segment for the URI
     * @return Built URI
     */
    private fun buildUri(context: Context, path: String): Uri {
        // The authority is the package name followed by ".ConfigProvider", so it follows the app's
        // package.
        return Uri.parse("content://${context.packageName}.ConfigProvider/$path")
    }

    // ========== Main Process Detection ==========

    /**
     * Cached main process detection result
     */
    private var mainProcess = false

    /**
     * Initialization state flag
     */
    private var initialized = false

    /**
     * Lazy main process check
     */
    @Synchronized
    private fun checkMainProcess(context: Context) {
        if (initialized) return
        // The main process is the one whose process name equals the package name; secondary
        // processes carry a suffix.
        mainProcess = context.packageName == ProcessUtils.getProcessName(context)
        initialized = true
    }

    /**
     * Checks if current process is the main process
     *
     * Result is cached after first check.
     *
     * @return true if current process is main process
     */
    val isMainProcess: Boolean
        get() {
            // This unsynchronized check is only a shortcut; checkMainProcess re-checks the flag
            // under the lock.
            if (!initialized) {
                checkMainProcess(context)
            }
            return mainProcess
        }

}
