/*
 * Wraps ACRA's generated plugin loader and adds the factories listed in PluginFactories. load
 * takes the delegate's plugins, builds each registered factory for the requested class, and
 * appends any plugin whose concrete class is not already there. loadEnabled then keeps only the
 * plugins that report themselves enabled for the given configuration.
 */
package com.evmevik.goldeneye.bugcanary

import com.evmevik.goldeneye.utils.AppLogger
import org.acra.config.CoreConfiguration
import org.acra.plugins.GeneratedRegistryPluginLoader
import org.acra.plugins.Plugin
import org.acra.plugins.PluginLoader

internal class BugCanaryPluginLoader(
    private val delegate: PluginLoader = GeneratedRegistryPluginLoader(),
) : PluginLoader {
    @Suppress("UNCHECKED_CAST")
    private fun <T : Plugin> instantiate(clazz: Class<T>, factory: () -> Plugin): T? =
        try {
            factory() as T
        } catch (e: ClassCastException) {
            AppLogger.w(TAG, "Ignoring plugin factory with incompatible type for ${clazz.name}: ${e.message}")
            null
        } catch (e: RuntimeException) {
            AppLogger.w(TAG, "Unable to instantiate ${clazz.simpleName} from generated plugin factory: ${e.message}")
            null
        } catch (e: LinkageError) {
            AppLogger.w(TAG, "Unable to link ${clazz.simpleName} from generated plugin factory: ${e.message}")
            null
        }

    override fun <T : Plugin> load(clazz: Class<T>): List<T> {
        // Copied into a new mutable list, so the delegate's result is not modified.
        val plugins = delegate.load(clazz).toMutableList()
        // Extra plugins are added only when no plugin of the same class is loaded yet
        PluginFactories.factories[clazz]
            .orEmpty()
            .asSequence()
            .mapNotNull { instantiate(clazz, it) }
            .filterNot { plugin -> plugins.any { it::class.java == plugin::class.java } }
            .forEach { plugins.add(it) }
        return plugins
    }

    override fun <T : Plugin> loadEnabled(config: CoreConfiguration, clazz: Class<T>): List<T> =
        load(clazz).filter { it.enabled(config) }

    companion object {
        private const val TAG = "BugCanaryPluginLoader"
    }
}
