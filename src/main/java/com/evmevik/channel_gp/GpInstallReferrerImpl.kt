/*
 * Reads the Google Play install referrer and keeps the result both in a field and in
 * ChannelAttributionHelper storage under the k_ keys. When an instance is built, a stored
 * referrer, if there is one, is passed to handleReferrer before any connection is made. onAttached
 * builds a client and starts a connection with this object as the listener.
 * onInstallReferrerSetupFinished fetches details only on OK, then ends and drops the client, and
 * hands the result to saveReferrerDetails. That method caches and stores the values, reports an
 * event, and then dispatches the parser through the inherited dispatcher.
 */
package com.evmevik.channel_gp

import app.analytics.ContextHolder
import app.analytics.Logger
import attribution.data.AttributionInfo
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.evmevik.channel.parser.impl.AbstractAttribution
import com.evmevik.channel.parser.impl.GpParser
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.parser.interfaces.host.ISPGpInstallReferrer
import com.evmevik.channel.utils.ChannelAttributionHelper
import com.evmevik.channel.utils.ReportHelper
import com.evmevik.common.ext.launch
import com.evmevik.common.utils.ServiceLocator

/**
 * The class is its own InstallReferrerStateListener, so the two callbacks at the end receive the
 * results of connections started in onAttached.
 */
internal class GpInstallReferrerImpl :
    AbstractAttribution(), InstallReferrerStateListener, ISPGpInstallReferrer {

    private val logger by lazy { ServiceLocator.get<Logger>() }
    private val context by lazy {
        ServiceLocator.get<ContextHolder>().context
    }

    /**
     * Set in onAttached and cleared only after an OK result ends the connection; after any other
     * result it is kept, and the next onAttached reuses it.
     */
    private var referrerClient: InstallReferrerClient? = null

    companion object {
        private const val KEY_RESPONSE_CODE = "k_response_code"
        private const val KEY_REFERRER = "k_referrer"
        private const val KEY_CLICK_TIME = "k_click_time"
        private const val KEY_INSTALL_TIME = "k_install_time"
    }

    /**
     * Restored from storage when the instance is built and null when the stored referrer is
     * missing or blank. Each value is read on its own, so a stored referrer with no stored code
     * gets 4 and missing times get 0.
     */
    private var cachedDetails: AttributionInfo? = ChannelAttributionHelper.INSTANCE.run {
        // 从缓存恢复已保存的referrer
        getString(KEY_REFERRER, "").let { referrer ->
            if (referrer.isNullOrBlank()) {
                null
            } else {
                // 已有referrer，先更新
                handleReferrer(referrer)

                AttributionInfo().apply {
                    responseCode = getInt(KEY_RESPONSE_CODE, 4)
                    this.referrer = getString(KEY_REFERRER, "")
                    clickTime = getLong(KEY_CLICK_TIME, 0L)
                    installTime = getLong(KEY_INSTALL_TIME, 0L)
                }
            }
        }
    }

    override fun release() {
        // nothing to reset
    }

    override fun createParser(referrer: String): IParser {
        // The parser for this source always gets the fixed id 60002 along with the referrer text.
        return GpParser(60002, referrer)
    }

    override fun onAttached() {
        // The client is built lazily and reused until its connection is ended; attaching after
        // that builds a new client, since an ended client cannot connect again.
        launch {
            if (referrerClient == null) {
                referrerClient = InstallReferrerClient.newBuilder(context).build()
            }
            try {
                referrerClient?.startConnection(this@GpInstallReferrerImpl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun saveReferrerDetails(
        responseCode: Int, referrerDetails: ReferrerDetails?
    ) {
        // Null details means nothing is cached, stored, reported or dispatched; this is what
        // happens for every non-OK code and for a failed fetch.
        referrerDetails ?: return
        try {
            referrerDetails.run {
                if (installReferrer != null) {
                    logger.info(
                        "GpInstallReferrerImpl",
                        "InstallReferrer: " + installReferrer + ", referer click time: " + referrerClickTimestampSeconds + ", referer install time: " + installBeginTimestampSeconds
                    )
                }

                // 转换为毫秒并缓存
                val referrerClickTimestampSec = referrerClickTimestampSeconds * 1000
                // Both values are now milliseconds despite the Sec suffix; for example, 120
                // seconds becomes 120000.
                val installBeginTimestampSec = installBeginTimestampSeconds * 1000

                cachedDetails = AttributionInfo().apply {
                    this.responseCode = responseCode
                    this.referrer = installReferrer
                    this.clickTime = referrerClickTimestampSec
                    this.installTime = installBeginTimestampSec
                }
                // These are the same keys the cachedDetails initializer reads, so the next
                // instance restores this result.
                ChannelAttributionHelper.INSTANCE.put(KEY_RESPONSE_CODE, responseCode)
                ChannelAttributionHelper.INSTANCE.put(KEY_REFERRER, installReferrer)
                ChannelAttributionHelper.INSTANCE.put(KEY_CLICK_TIME, referrerClickTimestampSec)
                ChannelAttributionHelper.INSTANCE.put(KEY_INSTALL_TIME, installBeginTimestampSec)

                handleReferrer(installReferrer)
                ReportHelper.reportEvent("install_referrer", "referrer", installReferrer)
            }
        } catch (e: Exception) {
            // An exception anywhere above is swallowed and control still reaches the dispatch
            // below.
            e.printStackTrace()
        }
        // Runs whenever details were non-null, even if caching or reporting threw; it does nothing
        // when no dispatcher is set.
        dispatcher?.run {
            dispatchParser(parser)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        logger.info("GpInstallReferrerImpl", "onInstallReferrerServiceDisconnected")
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        launch {
            logger.warn("GpInstallReferrerImpl", "onInstallReferrerSetupFinished responseCode: $responseCode")
            var referrerDetails: ReferrerDetails? = null
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK                -> {
                    try {
                        logger.info("GpInstallReferrerImpl", "InstallReferrer connected")
                        // Catching Throwable means a failed read leaves referrerDetails null and
                        // still lets the connection be ended below.
                        referrerDetails = referrerClient?.installReferrer
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    try {
                        referrerClient?.endConnection()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Clearing the reference makes the next onAttached build a new client.
                    referrerClient = null
                }

                // For this code, FEATURE_NOT_SUPPORTED and any code not listed, the client is
                // neither ended nor cleared and referrerDetails stays null.
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE       -> logger.warn("GpInstallReferrerImpl",
                    "SERVICE_UNAVAILABLE"
                )

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED     -> logger.warn("GpInstallReferrerImpl",
                    "FEATURE_NOT_SUPPORTED"
                )
            }

            // Called for every response code; with null details it returns at once.
            saveReferrerDetails(responseCode, referrerDetails)
        }
    }
}
