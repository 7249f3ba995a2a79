/*
 * ACRA calls create to get the sender for a crash's files; every call builds a new
 * CustomCrashFileSender with true as its argument.
 */
package com.crash.factory

import android.content.Context
import com.evmevik.goldeneye.bugcanary.crash.custom.CustomCrashFileSender
import org.acra.config.CoreConfiguration
import org.acra.sender.FileSender
import org.acra.sender.FileSenderFactory

/**
 * Makes the sender of a crash's files (logs, screenshot, screen recording), sent from the app's
 * own process.
 */
class ForegroundCrashFileSenderFactory : FileSenderFactory {
    override fun create(context: Context, config: CoreConfiguration): FileSender = CustomCrashFileSender(true)
}
