/*
 * Builds plugins for a requested interface from the generated factory map. Factories that fail are
 * logged and skipped, and the surviving instances pass through a filter. An interface with no
 * entry yields an empty list.
 */
package org.acra.plugins

import org.acra.config.CoreConfiguration
import org.acra.ACRA.DEV_LOGGING
import org.acra.ACRA.LOG_TAG
import org.acra.ACRA.log

class GeneratedRegistryPluginLoader : PluginLoader {
    /**
     * Returns null rather than throwing, so one broken factory does not stop the rest.
     * LinkageError covers classes that fail to link, such as NoClassDefFoundError.
     */
    private fun <T : Plugin> instantiate(clazz: Class<T>, factory: () -> Plugin): T? =
            try {
                @Suppress("UNCHECKED_CAST")
                factory() as T
            } catch (e: ClassCastException) {
                log.w(LOG_TAG, "Ignoring plugin factory with incompatible type for ${clazz.name}", e)
                null
            } catch (e: RuntimeException) {
                log.w(LOG_TAG, "Unable to instantiate ${clazz.simpleName} from generated plugin factory", e)
                null
            } catch (e: LinkageError) {
                log.w(LOG_TAG, "Unable to link ${clazz.simpleName} from generated plugin factory", e)
                null
            }

    /**
     * takeIf turns a filtered-out instance into null, so mapNotNull drops it along with failed
     * ones. For example, three factories with one throwing and one disabled yield a one-element
     * list.
     */
    private fun <T : Plugin> loadInternal(clazz: Class<T>, filter: (T) -> Boolean): List<T> =
            GeneratedPluginFactories.factories[clazz].orEmpty()
                    .mapNotNull { factory ->
                        instantiate(clazz, factory)?.takeIf {
                            if (filter(it)) {
                                if (DEV_LOGGING) log.d(LOG_TAG, "Loaded ${clazz.simpleName} of type ${it.javaClass.name}")
                                true
                            } else {
                                if (DEV_LOGGING) log.d(LOG_TAG, "Ignoring disabled ${clazz.simpleName} of type ${it.javaClass.simpleName}")
                                false
                            }
                        }
                    }

    override fun <T : Plugin> load(clazz: Class<T>): List<T> = loadInternal(clazz) { true }

    /**
     * Plugin.enabled defaults to true, so plugins that don't override it are always kept.
     */
    override fun <T : Plugin> loadEnabled(config: CoreConfiguration, clazz: Class<T>): List<T> = loadInternal(clazz) { it.enabled(config) }
}
