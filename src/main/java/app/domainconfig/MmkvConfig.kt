/*
 * Stores the last config repo data and source in an MMKV instance under fixed keys. The ConfigRepo
 * methods go through the delegated properties of ConfigStore to getStringOrDefault and putString,
 * which share the mmkv handle. That handle stays null until initMmkv runs, so earlier reads return
 * the default and earlier writes are silently dropped. initMmkv must therefore run before anything
 * can be persisted.
 */
package app.domainconfig

import android.content.Context
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * MMKV-backed config store; [ConfigRouter] uses [FallbackConfig] when MMKV is not enabled.
 */
object MmkvConfig : ConfigRepo {

    object ConfigStore {

        private val lastConfigRepoDataDelegate = MmkvStringDelegate("backup_domain_data")
        private val lastConfigRepoSourceDelegate = MmkvStringDelegate("last_backup_domain_source")

        var lastConfigRepoData: String? by lastConfigRepoDataDelegate

        var lastConfigRepoSource: String? by lastConfigRepoSourceDelegate

    }

    /**
     * Same id as FallbackConfig's storeId, though the two backends keep their data in separate
     * storage.
     */
    @JvmStatic
    val mmkvId = "net_config"

    @JvmStatic
    private var mmkv: MMKV? = null

    class MmkvStringDelegate(
        private val key: String,
        private val defaultValue: String? = null
    ) : ReadWriteProperty<ConfigStore, String?> {

        override fun getValue(thisRef: ConfigStore, property: KProperty<*>): String? {
            return getStringOrDefault(key, defaultValue)
        }

        override fun setValue(thisRef: ConfigStore, property: KProperty<*>, value: String?) {
            putString(key, value)
        }

    }


    @JvmStatic
    fun getStringOrDefault(key: String, defaultValue: String?): String? {
        // The elvis also covers MMKV returning null, so the caller always gets defaultValue when
        // nothing is found.
        return mmkv?.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        mmkv?.putString(key, value)
    }

    @JvmStatic
    fun initMmkv(context: Context) {
        val rootDir =
            MMKV.initialize(context, context.filesDir.absolutePath + "/net")
        // Opened in MULTI_PROCESS_MODE so that several app processes can share the store.
        mmkv = MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE,"", rootDir)
    }


    override fun getLastConfigRepoData() = ConfigStore.lastConfigRepoData

    override fun setLastConfigRepoData(data: String?) {
        ConfigStore.lastConfigRepoData = data
    }

    override fun getLastConfigRepoSource(): String? = ConfigStore.lastConfigRepoSource

    override fun setLastConfigRepoSource(data: String?) {
        ConfigStore.lastConfigRepoSource = data
    }


}
