package app.cloudconfig

import com.evmevik.common.utils.Preferences

/**
 * CloudConfig MMKV holder
 *
 * Provides persistent storage for cloud configuration data
 * in a package-specific MMKV file.
 */
internal object CloudConfigHolder : Preferences() {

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
