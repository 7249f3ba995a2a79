package offline

import com.evmevik.common.utils.JsonUtils
import com.evmevik.common.utils.Preferences
import com.evmevik.offline_resource.model.MigrateInfo
import com.evmevik.offline_resource.model.ResourceConfig
import com.evmevik.offline_resource.model.SSRConfig

/**
 * Key-value store for offline resource state, kept in the persistent "offline_kv" cache; config
 * objects are written with put and read back from JSON strings.
 */
object OfflineResourceStore : Preferences() {
    override val storeId: String
        get() = "offline_kv"

    override val isMultiProcess: Boolean
        get() = true

    /**
     * Returns 0 when nothing has been stored for this key, so a never-requested key reads as the
     * oldest possible time.
     */
    fun getLastRequestConfigTime(key: String): Long {
        return getLong(String.format("last_request_config_time_%s", key), 0L)
    }

    fun setLastRequestConfigTime(key: String, time: Long) {
        put(String.format("last_request_config_time_%s", key), time)
    }

    fun setLastClearTime(time: Long) {
        put("last_clear_time", time)
    }

    val lastClearTime: Long
        get() = getLong("last_clear_time", 0)

    /**
     * Each key gets its own entry, e.g. key "home" is stored under "migrate_info_home"; returns
     * null when that entry is absent.
     */
    fun getMigrateInfo(key: String): MigrateInfo? {
        val str = getString(
            String.format(
                "migrate_info_%s",
                key
            )
        )
        return if (str != null) JsonUtils.fromJson(
            str,
            MigrateInfo::class.java
        ) else null
    }

    fun setMigrateInfo(key: String, info: MigrateInfo) {
        put(String.format("migrate_info_%s", key), info)
    }

    /**
     * Null until setLocalResourceConfig has stored a value.
     */
    val localResourceConfig: ResourceConfig?
        get() {
            val str = getString("local_resource_config")
            return if (str != null) JsonUtils.fromJson(
                str,
                ResourceConfig::class.java
            ) else null
        }

    fun setLocalResourceConfig(config: ResourceConfig) {
        put("local_resource_config", config)
    }

    val localSsrConfig: SSRConfig?
        get() {
            val str = this.getString("local_resource_ssr_config")
            return if (str != null) JsonUtils.fromJson(
                str,
                SSRConfig::class.java
            ) else null
        }

    fun setLocalSsrConfig(config: SSRConfig) {
        put("local_resource_ssr_config", config)
    }

    /**
     * Pending configs live under separate keys from the local ones, so storing a pending config
     * leaves the local config as it was.
     */
    fun getPendingResourceConfig(): ResourceConfig? {
        val str = getString("pending_handle_config")
        return if (str != null) JsonUtils.fromJson(
            str,
            ResourceConfig::class.java
        ) else null
    }

    fun setPendingResourceConfig(config: ResourceConfig) {
        put("pending_handle_config", config)
    }

    fun getPendingSsrConfig(): SSRConfig? {
        val str = getString("pending_handle_ssr_config")
        return if (str != null) JsonUtils.fromJson(
            str,
            SSRConfig::class.java
        ) else null
    }

    fun setPendingSsrConfig(config: SSRConfig) {
        put("pending_handle_ssr_config", config)
    }
}
