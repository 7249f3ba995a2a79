/*
 * Keeps one process-wide ConfigService and builds a PeriodicLangChecker from each LangInitConfig
 * passed to init; calling init again resets the existing core before replacing it.
 */
package config

import app.lang.LangConfigRepository
import app.service2.ServiceHolder
import com.evmevik.config_langs.core.ConfigService
import com.evmevik.config_langs.core.PeriodicLangChecker

object ConfigLangs {
  private val logger = ServiceHolder.INSTANCE

  var core: ConfigService? = null

  fun init(config: LangInitConfig) {
    if (core == null) {
      if (logger.isEnabled) logger.service.info("ConfigLangs", "init: $config")
    } else {
      if (logger.isEnabled) logger.service.info("ConfigLangs", "reinit: $config")
      core?.reset()
    }
    // The init or reinit message above uses the previous logging setting, because the new
    // enableLog value is applied only here.
    logger.isEnabled = config.enableLog
    core = PeriodicLangChecker(LangConfigRepository, config = config)
  }
}
