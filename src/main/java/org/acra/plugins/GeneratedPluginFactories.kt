/*
 * Maps each plugin interface to zero-argument factories for its implementations, so plugins can be
 * built by calling lambdas rather than by locating classes at runtime. Twenty collector factories
 * are registered under Collector, and one startup processor factory is registered under
 * StartupProcessor. The loader in this package reads the map by interface and invokes every
 * factory it finds.
 */
package org.acra.plugins

import org.acra.collector.Collector
import org.acra.collector.ConfigurationCollector
import org.acra.collector.CrashTypeCollector
import org.acra.collector.CustomDataCollector
import org.acra.collector.DeviceFeaturesCollector
import org.acra.collector.DisplayManagerCollector
import org.acra.collector.DropBoxCollector
import org.acra.collector.FrontAndBackStatusCollector
import org.acra.collector.LogCatCollector
import org.acra.collector.LogFileCollector
import org.acra.collector.MediaCodecListCollector
import org.acra.collector.MemoryInfoCollector
import org.acra.collector.PackageManagerCollector
import org.acra.collector.ReflectionCollector
import org.acra.collector.ScreenRecorderCollector
import org.acra.collector.ScreenShotCollector
import org.acra.collector.SettingsCollector
import org.acra.collector.SimpleValuesCollector
import org.acra.collector.StacktraceCollector
import org.acra.collector.ThreadCollector
import org.acra.collector.TimeCollector
import org.acra.startup.StartupProcessor
import org.acra.startup.UnapprovedStartupProcessor

/**
 * Plugin factories registered for each plugin type.
 */
object GeneratedPluginFactories {
    /**
     * Lookup is by the exact Class key, so asking for any other type, even a related one, finds no
     * entry. Each lambda builds a new instance every time it is called. List order is the order in
     * which loaders return plugins. The value type is () -> Plugin, so this map does not tie a
     * factory to its key's interface.
     */
    val factories: Map<Class<out Plugin>, List<() -> Plugin>> = mapOf(
            Collector::class.java to listOf(
                    { ConfigurationCollector() },
                    { CrashTypeCollector() },
                    { CustomDataCollector() },
                    { DeviceFeaturesCollector() },
                    { DisplayManagerCollector() },
                    { DropBoxCollector() },
                    { FrontAndBackStatusCollector() },
                    { LogCatCollector() },
                    { LogFileCollector() },
                    { MediaCodecListCollector() },
                    { MemoryInfoCollector() },
                    { PackageManagerCollector() },
                    { ReflectionCollector() },
                    { ScreenRecorderCollector() },
                    { ScreenShotCollector() },
                    { SettingsCollector() },
                    { SimpleValuesCollector() },
                    { StacktraceCollector() },
                    { ThreadCollector() },
                    { TimeCollector() }
            ),
            StartupProcessor::class.java to listOf(
                    { UnapprovedStartupProcessor() }
            )
    )
}
