/*
 * Implements ConfigRepo on a Preferences store named "net_config" in multi-process mode. Each
 * ConfigRepo method forwards to a property of FallbackConfigStore. Those properties are backed by
 * FallbackStringDelegate instances, which read through getString and write through put, both
 * inherited from this enclosing Preferences object. All values therefore land in one shared store
 * under fixed keys.
 */
package app.domainconfig

import com.evmevik.common.utils.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object FallbackConfig: Preferences(), ConfigRepo {
    override val storeId: String
        get() = "net_config"

    override val isMultiProcess: Boolean
        get() = true

    override fun getLastConfigRepoData() = FallbackConfigStore.lastConfigRepoData

    override fun setLastConfigRepoData(data: String?) {
        FallbackConfigStore.lastConfigRepoData = data
    }

    override fun getLastConfigRepoSource(): String? {
        return FallbackConfigStore.lastConfigRepoSource
    }

    override fun setLastConfigRepoSource(data: String?) {
        FallbackConfigStore.lastConfigRepoSource = data
    }

    object FallbackConfigStore {

        /**
         * These keys match the ones MmkvConfig uses, so both backends name the same entries.
         */
        private val lastConfigRepoDataDelegate = FallbackStringDelegate("backup_domain_data")
        private val lastConfigRepoSourceDelegate = FallbackStringDelegate("last_backup_domain_source")

        var lastConfigRepoData: String? by lastConfigRepoDataDelegate

        var lastConfigRepoSource: String? by lastConfigRepoSourceDelegate

    }

    /**
     * Holds one key and a default; each property read or write on FallbackConfigStore becomes a
     * getString or put call on the outer FallbackConfig.
     */
    class FallbackStringDelegate(
        private val key: String,
        private val defaultValue: String? = null
    ) : ReadWriteProperty<FallbackConfigStore, String?> {

        override fun getValue(thisRef: FallbackConfigStore, property: KProperty<*>): String? {
            return getString(key, defaultValue)
        }

        override fun setValue(thisRef: FallbackConfigStore, property: KProperty<*>, value: String?) {
            put(key, value)
        }

    }

}
