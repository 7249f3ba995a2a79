/*
 * Reads the Huawei install referrer and stores it under the hu_ keys, so its result never
 * overwrites the Google Play one. An instance restores any stored referrer when built and passes
 * it to handleReferrer. onAttached opens a connection with this object as the listener. The setup
 * callback reads the details only for code 0, ends and drops the client, and passes the details to
 * saveReferrerDetails, which caches, stores, reports and dispatches them.
 */
package com.evmevik.channel_gp

import app.analytics.ContextHolder
import app.analytics.Logger
import attribution.data.AttributionInfo
import com.evmevik.channel.parser.impl.AbstractAttribution
import com.evmevik.channel.parser.impl.GpParser
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.parser.interfaces.host.ISPHuaweiInstallReferrer
import com.evmevik.channel.utils.ChannelAttributionHelper
import com.evmevik.channel.utils.ReportHelper
import com.evmevik.common.ext.launch
import com.evmevik.common.utils.ServiceLocator
import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails

internal class HuaweiInstallReferrerImpl :
    AbstractAttribution(), InstallReferrerStateListener, ISPHuaweiInstallReferrer {
    private val logger by lazy { ServiceLocator.get<Logger>() }
    private val context by lazy {
        ServiceLocator.get<ContextHolder>().context
    }

    /**
     * Non-null from onAttached until a code-0 result ends the connection; after other codes it is
     * kept and the next attach reuses it.
     */
    private var referrerClient: InstallReferrerClient? = null

    companion object {
        private const val KEY_RESPONSE_CODE = "hu_response_code"
        private const val KEY_REFERRER = "hu_referrer"
        private const val KEY_CLICK_TIME = "hu_click_time"
        private const val KEY_INSTALL_TIME = "hu_install_time"
    }

    /**
     * Null unless a non-blank referrer is stored under hu_referrer. The code falls back to 4 and
     * the times to 0 when their keys are absent.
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
        // Uses GpParser with the fixed id 60003, so this source is told apart from the Google Play
        // one only by that id.
        return GpParser(60003, referrer)
    }

    override fun onAttached() {
        // Reuses the existing client until its connection is ended; attaching after that builds
        // a new client, since an ended client cannot connect again.
        launch {
            if (referrerClient == null) {
                referrerClient = InstallReferrerClient.newBuilder(context).build()
            }
            try {
                referrerClient?.startConnection(this@HuaweiInstallReferrerImpl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun saveReferrerDetails(
        responseCode: Int, referrerDetails: ReferrerDetails?
    ) {
        // Returns for every code other than 0 and for a failed read, so in those cases neither
        // storage nor dispatch happens.
        referrerDetails ?: return
        try {
            referrerDetails.run {
                if (installReferrer != null) {
                    logger.info(
                        "HuaweiInstallReferrerImpl",
                        "InstallReferrer: " + installReferrer + ", referer click time: " + referrerClickTimestampSeconds + ", referer install time: " + installBeginTimestampSeconds
                    )
                }

                // 转换为毫秒并缓存
                val referrerClickTimestampSec = referrerClickTimestampSeconds * 1000
                // Seconds times 1000 gives milliseconds; for example, 45 becomes 45000, even
                // though the name ends in Sec.
                val installBeginTimestampSec = installBeginTimestampSeconds * 1000

                cachedDetails = AttributionInfo().apply {
                    this.responseCode = responseCode
                    this.referrer = installReferrer
                    this.clickTime = referrerClickTimestampSec
                    this.installTime = installBeginTimestampSec
                }
                // Written under the hu_ keys that the cachedDetails initializer reads when the
                // next instance is built.
                ChannelAttributionHelper.INSTANCE.put(KEY_RESPONSE_CODE, responseCode)
                ChannelAttributionHelper.INSTANCE.put(KEY_REFERRER, installReferrer)
                ChannelAttributionHelper.INSTANCE.put(KEY_CLICK_TIME, referrerClickTimestampSec)
                ChannelAttributionHelper.INSTANCE.put(KEY_INSTALL_TIME, installBeginTimestampSec)

                handleReferrer(installReferrer)
                ReportHelper.reportEvent("install_referrer", "referrer", installReferrer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Dispatch happens even when the block above threw, as long as details were non-null.
        dispatcher?.run {
            dispatchParser(parser)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        logger.info("HuaweiInstallReferrerImpl", "onInstallReferrerServiceDisconnected")
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        launch {
            var referrerDetails: ReferrerDetails? = null
            when (responseCode) {
                // The codes are matched as plain integers; the only meanings given to 1 and 2 here
                // are the labels they log.
                0                -> {
                    try {
                        logger.info("HuaweiInstallReferrerImpl", "InstallReferrer connected")
                        // A Throwable from the read leaves referrerDetails null but does not skip
                        // ending the connection.
                        referrerDetails = referrerClient?.installReferrer
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    try {
                        referrerClient?.endConnection()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Dropping the ended client forces onAttached to build a fresh one.
                    referrerClient = null
                }

                1       -> logger.warn("HuaweiInstallReferrerImpl",
                    "SERVICE_UNAVAILABLE"
                )

                // After code 1, code 2 or an unlisted code, the connection is left open and the
                // client is kept.
                2     -> logger.warn("HuaweiInstallReferrerImpl",
                    "FEATURE_NOT_SUPPORTED"
                )

                else -> logger.warn("HuaweiInstallReferrerImpl", "responseCode: $responseCode")
            }

            // Reached for every code; only code 0 with a successful read passes non-null details.
            saveReferrerDetails(responseCode, referrerDetails)
        }
    }
}
