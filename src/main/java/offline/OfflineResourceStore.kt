/*
 * Persists offline-resource bookkeeping in a multi-process key-value store named "offline_kv":
 * request and clear timestamps, per-key migration info, and the local and pending resource and SSR
 * configs. Per-key entries build their store key from a fixed prefix plus the given key. The
 * config getters read stored JSON and parse it with JsonUtils, and they return null when nothing
 * is stored.
 */
package offline

import com.evmevik.common.utils.JsonUtils
import com.evmevik.common.utils.Preferences
import com.evmevik.offline_resource.model.MigrateInfo
import com.evmevik.offline_resource.model.ResourceConfig
import com.evmevik.offline_resource.model.SSRConfig

object OfflineResourceStore : Preferences() {
    override val storeId: String
        get() = "offline_kv"

    override val isMultiProcess: Boolean
        get() = true

    /**
     * Returns 0 when no time is stored for this key; for key "a" it reads
     * "last_request_config_time_a".
     */
    fun getLastRequestConfigTime(key: String): Long {
        return getLong(String.format("last_request_config_time_%s", key), 0L)
    }

    /**
     * Writes under the same prefixed key that getLastRequestConfigTime reads, so each key keeps
     * its own time.
     */
    fun setLastRequestConfigTime(key: String, time: Long) {
        put(String.format("last_request_config_time_%s", key), time)
    }

    fun setLastClearTime(time: Long) {
        put("last_clear_time", time)
    }

    /**
     * Reads 0 until setLastClearTime has stored a value.
     */
    val lastClearTime: Long
        get() = getLong("last_clear_time", 0)

    fun getMigrateInfo(key: String): MigrateInfo? {
        val json = getString(
            String.format(
                "migrate_info_%s",
                key
            )
        )
        return if (json != null) JsonUtils.fromJson(
            json,
            MigrateInfo::class.java
        ) else null
    }

    fun setMigrateInfo(key: String, info: MigrateInfo) {
        put(String.format("migrate_info_%s", key), info)
    }

    val localResourceConfig: ResourceConfig?
        get() {
            val json = getString("local_resource_config")
            return if (json != null) JsonUtils.fromJson(
                json,
                ResourceConfig::class.java
            ) else null
        }

    fun setLocalResourceConfig(config: ResourceConfig) {
        put("local_resource_config", config)
    }

    val localSsrConfig: SSRConfig?
        get() {
            val json = this.getString("local_resource_ssr_config")
            return if (json != null) JsonUtils.fromJson(
                json,
                SSRConfig::class.java
            ) else null
        }

    fun setLocalSsrConfig(config: SSRConfig) {
        put("local_resource_ssr_config", config)
    }

    /**
     * Pending configs live under keys separate from the local ones, so storing a pending config
     * leaves the local one as it is.
     */
    fun getPendingResourceConfig(): ResourceConfig? {
        val json = getString("pending_handle_config")
        return if (json != null) JsonUtils.fromJson(
            json,
            ResourceConfig::class.java
        ) else null
    }

    fun setPendingResourceConfig(config: ResourceConfig) {
        put("pending_handle_config", config)
    }

    fun getPendingSsrConfig(): SSRConfig? {
        val json = getString("pending_handle_ssr_config")
        return if (json != null) JsonUtils.fromJson(
            json,
            SSRConfig::class.java
        ) else null
    }

    fun setPendingSsrConfig(config: SSRConfig) {
        put("pending_handle_ssr_config", config)
    }
}
