/*
 * Provides one Logger, looked up from ServiceLocator on first use and reused after that.
 */
package install.channel

import app.analytics.Logger
import com.evmevik.common.utils.ServiceLocator

/**
 * 此类用于简化Logger的使用
 */
internal object LogFacade {
    val service: Logger by lazy {
        ServiceLocator.instance.getRequired(Logger::class.java)
    }
}
