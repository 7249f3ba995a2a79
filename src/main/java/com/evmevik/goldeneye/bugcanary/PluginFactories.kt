/*
 * Lists extra plugin factories for each ACRA interface. BugCanaryPluginLoader calls each lambda to
 * build a new foreground sender factory.
 */
package com.evmevik.goldeneye.bugcanary

import com.crash.factory.ForegroundCrashFileSenderFactory
import com.crash.factory.ForegroundCrashInfoSenderFactory
import org.acra.plugins.Plugin
import org.acra.sender.FileSenderFactory
import org.acra.sender.ReportSenderFactory

internal object PluginFactories {
    val factories: Map<Class<out Plugin>, List<() -> Plugin>> = mapOf(
        FileSenderFactory::class.java to listOf { ForegroundCrashFileSenderFactory() },
        ReportSenderFactory::class.java to listOf { ForegroundCrashInfoSenderFactory() }
    )
}
