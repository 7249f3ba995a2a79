/*
 * Adds Flutter plugins to an engine only once a channel is first used, mapping channel names to
 * plugin classes. Callers register channel classes, loaders and system channels, and call start
 * with the engine. After that, checkPluginAsync is called per channel, and each call posts work to
 * the main thread. That work skips system channels, resolves and caches the class, skips plugins
 * already added, builds the plugin and adds it. onDestroy clears every map and set and drops the
 * engine and error handler.
 */
package app.plugin

import android.util.Log
import app.task.TaskScheduler
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet

class LazyPluginRegistry private constructor() {
    private var engine: FlutterEngine? = null
    private var logEnabled: Boolean = false
    private var errorHandler: ((Exception) -> Unit)? = null

    private val loaders = ConcurrentHashMap<Class<*>, PluginLoader>()
    private val channelClasses = ConcurrentHashMap<String, Class<*>>()
    private val defaultClasses = ConcurrentHashMap<String, Class<*>>()
    private val systemChannels = ConcurrentSkipListSet<String>()
    private val resolvedClasses = ConcurrentHashMap<String, Class<*>>()
    /**
     * Membership is decided by the comparator, so two classes with equal names count as the same
     * entry.
     */
    private val loadedPlugins = ConcurrentSkipListSet<Class<*>>(Comparator { c1, c2 ->
        c1.name.compareTo(c2.name)
    })

    object Holder {
        // Built on first access to Holder, which getInstance triggers.
        val INSTANCE = LazyPluginRegistry()
    }

    companion object {
        @JvmStatic
        fun getInstance() = Holder.INSTANCE
    }

    interface PluginLoader {
        fun load(): FlutterPlugin
    }

    fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    private fun log(msg: String) {
        if (logEnabled) {
            Log.d("LazyPluginRegistry", msg)
        }
    }

    fun setupErrorHandler(handler: ((Exception) -> Unit)?) {
        errorHandler = handler
    }

    fun start(engine: FlutterEngine) {
        log("registerEngine")
        this.engine = engine
    }

    @Synchronized
    fun checkPluginAsync(channel: String) {
        // @Synchronized covers only posting this task; the lookup and plugin add run later on the
        // main thread.
        TaskScheduler.shared.runOnMainThread {
            log("checkPlugin channel -> $channel")
            if (systemChannels.contains(channel)) {
                log("$channel is SystemChannel")
                return@runOnMainThread
            }
            // A failed lookup is not cached, so an unknown channel is searched again on every
            // check.
            var pluginClazz = resolvedClasses[channel] ?: findPluginClass(channel)?.also {
                resolvedClasses[channel] = it
            }
            if (pluginClazz == null) {
                return@runOnMainThread
            }
            try {
                if (loadedPlugins.contains(pluginClazz)) {
                    log("class ${pluginClazz.name} hadLoad")
                    return@runOnMainThread
                }
                // A plugin the engine already holds, added by other code, is recorded as loaded
                // without building a new instance.
                if (engine?.plugins?.has(pluginClazz as Class<out FlutterPlugin>) == true) {
                    log("has class ${pluginClazz.name}")
                    loadedPlugins.add(pluginClazz)
                    return@runOnMainThread
                }
                // A registered loader takes priority. Otherwise a no-argument constructor is used
                // and made accessible if private. A missing constructor or a class that is not a
                // FlutterPlugin throws, and the catch below handles it.
                val plugin = loaders[pluginClazz]?.load()
                    ?: pluginClazz.getDeclaredConstructor().apply {
                        if (!isAccessible) {
                            isAccessible = true
                        }
                    }.newInstance() as FlutterPlugin
                // With no engine started the plugin is not added and the class is not marked as
                // loaded, so a later check tries it again.
                val enginePlugins = engine?.plugins ?: return@runOnMainThread
                enginePlugins.add(plugin)
                loadedPlugins.add(pluginClazz)
                log("addPlugin channel -> $channel, className -> ${pluginClazz.name}")
            } catch (e: Exception) {
                // After a failure the class stays unmarked, so the next check for this channel
                // retries it.
                Log.e("LazyPluginRegistry", "addPlugin error: $e ")
                Log.e("LazyPluginRegistry", "addPlugin throwable: ${e.cause} ")
                errorHandler?.invoke(e)
            }
        }
    }

    private fun findPluginClass(channel: String): Class<*>? {
        // Checks an exact default mapping first, then an exact registered one, and only then a
        // prefix match.
        return defaultClasses[channel]
            ?: channelClasses[channel]
            ?: findClassByPrefix(channelClasses, channel)
    }

    // The last matching entry in iteration order wins.
    private fun findClassByPrefix(map: Map<String, Class<*>>, s: String): Class<*>? {
        var result: Class<*>? = null
        map.forEach {
            // For example, with keys "a/" and "a/b" and channel "a/b/c", both keys match and
            // whichever comes later in iteration wins.
            if (s.startsWith(it.key)) {
                result = it.value
            }
        }
        return result
    }

    fun onDestroy() {
        log("onDestroy")
        // Registrations are cleared as well, so they must be made again before this registry is
        // reused.
        loadedPlugins.clear()
        resolvedClasses.clear()
        loaders.clear()
        channelClasses.clear()
        defaultClasses.clear()
        systemChannels.clear()
        engine = null
        errorHandler = null
    }

    fun registerClass(channel: String, clazz: Class<*>) {
        // Re-registering a channel replaces its class, but a class already cached in
        // resolvedClasses for it is still used.
        channelClasses[channel] = clazz
    }

    fun registerLoader(clazz: Class<*>, loader: PluginLoader) {
        loaders[clazz] = loader
    }

    fun registerSystemChannel(channel: String) {
        systemChannels.add(channel)
    }
}
