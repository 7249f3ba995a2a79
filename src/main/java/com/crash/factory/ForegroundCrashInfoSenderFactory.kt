/*
 * ACRA calls create to get the crash report sender; every call returns a new CustomCrashInfoSender
 * built with true.
 */
package com.crash.factory

import android.content.Context
import com.evmevik.goldeneye.bugcanary.crash.custom.CustomCrashInfoSender
import org.acra.config.CoreConfiguration
import org.acra.sender.ReportSenderFactory
import org.acra.sender.ReportSender

/**
 * Makes the sender of a crash's report, sent from the app's own process.
 */
class ForegroundCrashInfoSenderFactory : ReportSenderFactory {
    override fun create(context: Context, config: CoreConfiguration): ReportSender = CustomCrashInfoSender(true)
}
