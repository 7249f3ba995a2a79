package org.acra.plugins

import org.acra.config.CoreConfiguration

/**
 * A common interface for ACRA plugins.
 */
interface Plugin {
    /**
     * Can be used to disable certain functionality based on the settings of the [CoreConfiguration].
     */
    fun enabled(config: CoreConfiguration): Boolean = true
}
