// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.plugins

import java.io.Serializable
import org.acra.config.CoreConfiguration

/**
 * Finds the plugins of a type.
 */
interface PluginLoader : Serializable {
    fun <T : Plugin> load(clazz: Class<T>): List<T>

    fun <T : Plugin> loadEnabled(config: CoreConfiguration, clazz: Class<T>): List<T>
}
