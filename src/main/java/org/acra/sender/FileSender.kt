/*
 * Defines how a report file is sent, with default bodies so an implementation may override only
 * the method it needs. sendFileWithExtras falls back to sendFile, and sendFile does nothing by
 * default. The companion builds one sender per enabled FileSenderFactory through the configured
 * plugin loader. anyImmediate and anyDeferred then sort those senders by isDeferred.
 */
package org.acra.sender

import android.content.Context
import android.os.Bundle
import org.acra.ACRA
import org.acra.config.CoreConfiguration
import java.io.File

/**
 * Implement this to allow your class to send bug reports
 */
interface FileSender {
    /**
     * @param context Context that can be used during send process
     * @param file File to send
     */
    @Throws(FileSenderException::class)
    suspend fun sendFile(context: Context, file: File) = Unit

    /**
     * The default drops the extras and forwards to sendFile, so a sender that overrides only
     * sendFile still handles calls made with extras.
     */
    @Throws(FileSenderException::class)
    suspend fun sendFileWithExtras(context: Context, file: File, extras: Bundle) {
        sendFile(context, file)
    }

    /**
     * Senders count as immediate unless they override this.
     */
    fun isDeferred(): Boolean {
        return false
    }

    companion object FileSenders {
        fun loadSenders(context: Context, config: CoreConfiguration): List<FileSender> {
            if (ACRA.DEV_LOGGING) ACRA.log.d(ACRA.LOG_TAG, "Using PluginLoader to find ReportSender factories")
            val reportSenderFactories = config.pluginLoader.loadEnabled(config, FileSenderFactory::class.java)
            if (ACRA.DEV_LOGGING) ACRA.log.d(ACRA.LOG_TAG, "reportSenderFactories : $reportSenderFactories")
            // One sender is created per enabled factory, in the order the loader returns them; no
            // factories gives an empty list.
            return reportSenderFactories.map {
                it.create(context, config).also { sender ->
                    if (ACRA.DEV_LOGGING) ACRA.log.d(ACRA.LOG_TAG, "Adding reportSender : $sender")
                }
            }
        }

        /**
         * Each call loads and creates every sender anew; with no senders, both this and
         * anyDeferred return false.
         */
        fun anyImmediate(context: Context, config: CoreConfiguration): Boolean {
            return loadSenders(context, config).any { !it.isDeferred() }
        }

        fun anyDeferred(context: Context, config: CoreConfiguration): Boolean {
            return loadSenders(context, config).any { it.isDeferred() }
        }
    }

}
