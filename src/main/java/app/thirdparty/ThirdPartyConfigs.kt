/*
 * Persists a single nullable string, the last configs data, in a multi-process Preferences store.
 * The public getter and setter go through a property delegate tied to one key.
 */
package app.thirdparty

import com.evmevik.common.utils.Preferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Preferences store named by storeId and flagged as multi-process, so it can be used from more
 * than one process.
 */
internal object ThirdPartyConfigs : Preferences() {
	
	private val MULTI_PROCESS: Boolean = true
	private val NAME = "third_party_configs"
	override val storeId: String
		get() = NAME
	
	override val isMultiProcess: Boolean
		get() = MULTI_PROCESS
	
	private object ConfigStore {
		var lastConfigsData by PrefDelegate("last_configs_data")
	}
	
	fun getLastConfigsData() : String?{
		return ConfigStore.lastConfigsData
	}
	
	fun setLastConfigsData(value: String?) {
		ConfigStore.lastConfigsData = value
	}
	
	
	/**
	 * Reads the key with getString, falling back to defaultValue (null unless given), and writes
	 * with put; the ConfigStore instance passed in is not used.
	 */
	private class PrefDelegate(
		val key: String,
		val defaultValue: String? = null,
	) : ReadWriteProperty<ConfigStore, String?> {
		override fun getValue(thisRef: ConfigStore, property: KProperty<*>): String? {
			return getString(key, defaultValue)
		}
		
		override fun setValue(thisRef: ConfigStore, property: KProperty<*>, value: String?) {
			put(key, value)
		}
	}
	
}
