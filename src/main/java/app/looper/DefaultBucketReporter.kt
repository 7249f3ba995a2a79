/*
 * Concrete bucketed reporter with an empty event name and no params. Its companion asks a
 * registered MidaTixConfig whether to report.
 */
package app.looper

import com.evmevik.common.utils.ServiceLocatorHolder
import midatix.MidaTixConfig

class DefaultBucketReporter : BucketedReporter(), MidaTixConfig {
    override val eventName: String = ""
    override fun params(): Map<String, String> = mapOf()

    companion object {
        // 未注册实现时默认开启
        fun isEnabled(): Boolean {
            // If no MidaTixConfig is registered, reporting is on.
            return ServiceLocatorHolder.get(MidaTixConfig::class.java)?.shouldReport() ?: true
        }

    }
}
