/*
 * Holds the one ReportConfig for statistics in a singleton that is created on first use, along
 * with the context and DeviceInfo, which are looked up from ServiceLocator the first time they are
 * read. initialize stores the config once, sets the flag that isInitialized reports and opens a
 * ConditionVariable so that threads waiting on getReady can go on.
 */
package app.stats

import app.analytics.ContextHolder
import app.analytics.DeviceInfo
import android.content.Context
import android.os.ConditionVariable
import com.evmevik.common.utils.NetUtils
import com.evmevik.common.utils.ServiceLocator
import app.config4.ReportConfig

internal class ConfigHolder private constructor() {
	private var config: ReportConfig? = null
	private val statServiceLazy by lazy { ServiceLocator.getOptional(DeviceInfo::class.java) }
	
	/**
	 * A synchronized getter that reports the network type of the application context.
	 */
	@get:Synchronized
	val identifier: String
		get() {
			val context = getContext()
			return NetUtils.getNetworkType(context)
		}
	
	// True when no stat service is registered or both its did and channel are set.
	val isChannelValid: Boolean
		get() {
			val statService: DeviceInfo = getStatService() ?: return true
			return !(statService.getDid()).isBlank() && !(statService.getChannel())
				.isBlank()
		}
	
	
	private object InstanceHolder {
		val instance = ConfigHolder()
	}
	
	companion object {
		val manager: ConfigHolder
			get() = InstanceHolder.instance
		
		@Volatile
		private var initialized: Boolean = false
		private val ready = ConditionVariable()
		private val appContextLazy by lazy {
			ServiceLocator
				.getRequired(ContextHolder::class.java).getContext()
		}
		
		fun getContext(): Context {
			return appContextLazy
		}
		
		val config: ReportConfig?
			get() = manager.config
		
		fun isInitialized(): Boolean = initialized
		
		fun getReady(): ConditionVariable = ready
	}
	
	fun initialize(config: ReportConfig) {
		// Only the first call stores its config; once the flag is set, later calls return without
		// changing anything.
		if (initialized) return
		this@ConfigHolder.config = config
		initialized = true
		ready.open()
	}
	
	fun getStatService(): DeviceInfo? {
		return statServiceLazy
	}
}
