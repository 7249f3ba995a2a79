package app.cloudconfig

import android.content.Context
import app.analytics.ContextHolder
import com.evmevik.common.utils.Preferences
import com.evmevik.common.utils.ServiceLocator

/**
 * CloudConfig MMKV holder
 *
 * Provides persistent storage for cloud configuration data
 * in a package-specific MMKV file.
 */
internal object CloudConfigHolder : Preferences() {

    /**
     * Lazy application context
     */
    private val contextLazy = lazy {
        // The context is fetched on first access, so the ContextHolder must be registered in
        // ServiceLocator before the file name is first needed.
        ServiceLocator.get(ContextHolder::class.java).context
    }

    /**
     * Application context
     */
    val context: Context by contextLazy

    /**
     * Provides the MMKV file name
     *
     * Format: {package_name}_cloud_torranor_mmkv
     *
     * @return The MMKV file name
     */
    override val storeId: String get() {
        // The name is keyed by package, so each app installed with this code keeps its own cloud
        // config file.
        return "${context.packageName}_cloud_torranor_mmkv"
    }

    /**
     * Enable multi-process support
     *
     * @return true to enable multi-process mode
     */
    override val isMultiProcess: Boolean get() {
        // Multi-process mode lets other processes of the app read and write the same file.
        return true
    }

}
