/*
 * Collects install attribution from the Kochava tracker, derives a channel and sub-channel from
 * its JSON, stores them through ChannelAttributionHelper, reports events and notifies an
 * ActivationListener. init starts the tracker and registers a callback that keeps the raw JSON.
 * Parsing only runs once kochavaStart has set started, so whichever comes second, the callback or
 * attachDispatcher, triggers parseAttribution. Parsing skips organic and stale results, picks a
 * sub-channel extractor by matching text in the channel, and then hands off to saveAttribution.
 * The getters fall back to stored values while the in-memory fields are blank.
 */
package com.evmevik.channel_kochava

import android.content.Context
import app.analytics.ContextHolder
import app.analytics.Logger
import com.evmevik.channel.utils.ChannelAttributionHelper
import com.evmevik.channel.utils.ReportHelper
import com.evmevik.common.ext.launchTask
import com.evmevik.common.utils.JointManager
import com.kochava.tracker.Tracker
import org.json.JSONException
import org.json.JSONObject
import r7.ActivationListener
import r7.RemoteConfig2
import t7.AttributionProvider
import u7.ChannelSource

class KochavaImpl : AttributionProvider, ChannelSource {

    companion object

    private val serviceHolder by lazy { JointManager.impl<Logger>() }
    private val context: Context by lazy { JointManager.impl<ContextHolder>().getContext() }

    private var attribution: String? = null
    private var channel: String? = null
    private var subChannel: String? = null
    /**
     * Set by init and used to report the milliseconds from init to each parse as "duration".
     */
    private var startTime: Long = 0
    /**
     * Counts every parseAttribution call, including ones that find nothing, and is reported as
     * update_count.
     */
    private var updateCount = 0
    private var listener: ActivationListener? = null
    /**
     * Stays false until kochavaStart runs, which keeps the tracker callback from parsing before a
     * listener is attached.
     */
    private var started = false

    override fun init() {
        startTime = System.currentTimeMillis()
        launchTask {
            // Each callback replaces attribution with the latest JSON. If kochavaStart has not run
            // yet, the stored value is parsed later by kochavaStart.
            Tracker.getInstance().retrieveInstallAttribution { data ->
                attribution = data.toJson().toString()
                if (started) {
                    launchTask { parseAttribution() }
                }
            }
            Tracker.getInstance().startWithAppGuid(context, RemoteConfig2.getInstance().getAppId())
        }
    }

    override fun getCode(): Int {
        return 60004
    }

    override fun get(key: String): String {
        return ""
    }

    override fun getChannel(): String? {
        return loadChannel()
    }

    override fun getSubChannel(): String? {
        return loadSubChannel()
    }

    override fun asProvider(): AttributionProvider {
        return this
    }

    override fun getAttribution(): String? {
        return loadAttribution()
    }

    override fun attachDispatcher(dispatcher: ActivationListener) {
        this.listener = dispatcher
        // The listener is stored before kochavaStart so that a parse it launches can dispatch to
        // it.
        kochavaStart()
    }

    /**
     * 保存解析后的归因数据
     */
    fun saveAttribution(attribution: String?, channel: String?, subChannel: String?) {
        // 判断数据不为空才消息，缓存并分发
        if (attribution == null || channel == null) return
        ReportHelper.reportEvents(
            "cha_kochava",
            mapOf(
                "referrer" to attribution, "act" to "dispatch",
                "sub_channel" to (subChannel ?: ""), "channel" to channel
            )
        )
        ChannelAttributionHelper.putString("kochava_attribution_key", attribution)
        ChannelAttributionHelper.putString("kochava_channel_key", channel)
        ChannelAttributionHelper.putString("kochava_sub_channel_key", subChannel)
        // 有归因才消息分发，否则就不管了
        if (attribution.isNotBlank()) {
            listener?.onActivated(this)
        }
    }


    /**
     * The store is only read while the in-memory value is blank. After the first non-blank value,
     * the cached field is returned.
     */
    fun loadChannel(): String? {
        if (channel.isNullOrBlank()) {
            channel = ChannelAttributionHelper.getString(
                "kochava_channel_key",
                ""
            )
        }
        return channel
    }

    fun loadAttribution(): String? {
        if (attribution.isNullOrBlank()) {
            attribution = ChannelAttributionHelper.getString(
                "kochava_attribution_key",
                ""
            )
        }
        return attribution
    }

    fun loadSubChannel(): String? {
        if (subChannel.isNullOrBlank()) {
            subChannel = ChannelAttributionHelper.getString(
                "kochava_sub_channel_key",
                ""
            )
        }
        return subChannel
    }

    /**
     * The timestamp is in seconds, and anything older than 172,800,000 ms (2 days) is stale. For
     * example, timestamp 1,000,000 gives 1,000,000,000 ms. With now at 1,200,000,000 ms the
     * difference is 200,000,000, so the result is reported as kochava_expired and false is
     * returned. With no timestamp anywhere, the difference equals the current time, so the result
     * counts as expired.
     */
    fun isAttributionFresh(obj: JSONObject): Boolean {
        // 远程配置是否检查时间戳
        if (!RemoteConfig2.getInstance().isCheckTimestamp()) return true
        // 获取归因的时间戳，没有则取 install 中的时间戳
        var timestamp = obj.optLong("timestamp", 0)
        if (timestamp <= 0) {
            val install = obj.optJSONObject("install")
            // The install timestamp is only used when the top-level one is missing or not
            // positive. If install is absent, the value stays unchanged.
            timestamp = install?.optLong("timestamp", 0) ?: timestamp
        }
        val nowMillis = System.currentTimeMillis()
        val attrMillis = timestamp * 1000

        val diffMillis = nowMillis - attrMillis

        return when {
            diffMillis > 2 * 24 * 60 * 60 * 1000 -> {
                ReportHelper.reportEvent(
                    "kochava_expired",
                    "attribution",
                    obj.toString()
                )
                false
            }
            // A timestamp in the future is reported but still treated as fresh.
            diffMillis < 0 -> {
                ReportHelper.reportEvent(
                    "kochava_time_error",
                    "attribution",
                    obj.toString()
                )
                true
            }
            else -> true
        }
    }

    /**
     * 开始kochava
     */
    fun kochavaStart() {
        started = true
        if (!attribution.isNullOrBlank()) {
            launchTask {
                parseAttribution()
            }
        }
    }

    /**
     * 解析归因数据
     */
    override fun parseAttribution() {
        // Reads the channel stored before this parse, which is reported as old_channel.
        val oldAttribution = ChannelAttributionHelper.getString("kochava_channel_key", "")
        val attributionStr = attribution
        updateCount++
        if (!attributionStr.isNullOrBlank()) {
            try {
                val obj = JSONObject(attributionStr) // attributionStr是存有原始归因数据的字符串
                // 非自然量
                if (obj.optString("attribution", "") != "false") {
                    // 归因已过期，直接返回
                    if (!isAttributionFresh(obj)) return
                    // optString gives "" for missing keys, so channel is never null here. The
                    // first substring match decides the branch. For example, "TikTok_Ads_US" uses
                    // resolveCampaignName.
                    channel = getCampaign(obj)
                    subChannel = if (channel!!.contains("TikTok_Ads")) {
                        resolveCampaignName(obj)
                    } else if (channel!!.contains("Snapchat_Ads")) {
                        getCampaignName(obj)
                    } else if (channel!!.contains("Facebook_Ads")) {
                        getCampaignGroupName(obj)
                    } else if (channel!!.contains("FB_Conversion_API") || getNetwork(obj) == "Facebook Conversion API - Android") {
                        getPartnerCampaignName(obj)
                    } else {
                        getSiteCampaignName(obj)
                    }
                    // A blank campaign is not saved, but the event below is still reported.
                    if (!channel.isNullOrBlank()) {
                        saveAttribution(attribution, channel, subChannel)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ReportHelper.reportEvents(
            "parse_kochava",
            mapOf(
                "referrer" to (attribution ?: ""),
                "channel" to (channel ?: ""),
                "sub_channel" to (subChannel ?: ""),
                "old_channel" to (oldAttribution ?: ""),
                "update_count" to updateCount.toString(),
                "duration" to (System.currentTimeMillis() - startTime).toString()
            )
        )
    }

    fun getNetwork(obj: JSONObject): String {
        return obj.optString("network")
    }

    fun getCampaign(obj: JSONObject): String {
        val campaign = obj.optString("campaign")
        return campaign.ifBlank {
            obj.optString("campaign_id")
        }
    }

    /**
     * Takes site, or site_id if site is blank, and expects it to contain a nested JSON string
     * whose campaign_name is returned. A site that is not JSON, such as "abc", is returned as it
     * is. A JSON site without campaign_name gives "".
     */
    fun getSiteCampaignName(obj: JSONObject): String {
        var site = obj.optString("site")
        site = site.ifBlank {
            obj.optString("site_id")
        }
        site = site.ifBlank {
            // The return inside ifBlank leaves getSiteCampaignName itself, so blank site and
            // site_id give "".
            return ""
        }
        try {
            val siteObj = JSONObject(site)
            site = siteObj.optString("campaign_name")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return site
    }

    /**
     * Used for Facebook_Ads channels. It prefers campaign_group_name and otherwise falls back to
     * the site campaign name.
     */
    fun getCampaignGroupName(obj: JSONObject): String {
        val campaignGroupName = obj.optString("campaign_group_name")
        return campaignGroupName.ifBlank {
            getSiteCampaignName(obj)
        }
    }

    fun getPartnerCampaignName(obj: JSONObject): String {
        val partnerCampaignName = obj.optString("partner_campaign_name")
        return partnerCampaignName.ifBlank {
            getSiteCampaignName(obj)
        }
    }

    fun getCampaignName(obj: JSONObject): String {
        val campaignName = obj.optString("campaign_name")
        return campaignName.ifBlank {
            getSiteCampaignName(obj)
        }
    }

    /**
     * Checks partner_campaign_name and then campaign_name at the top level, then the same two keys
     * inside the meta_data JSON string. It has no site fallback and returns "" when nothing
     * matches.
     */
    fun resolveCampaignName(obj: JSONObject): String {
        val partnerCampaignName = obj.optString("partner_campaign_name")
        if (partnerCampaignName.isNotBlank()) return partnerCampaignName
        val campaignName = obj.optString("campaign_name")
        if (campaignName.isNotBlank()) return campaignName
        val metaData = obj.optString("meta_data")
        if (metaData.isNotBlank()) {
            try {
                val campaignObj = JSONObject(metaData)
                val metaPartnerCampaignName = campaignObj.optString("partner_campaign_name")
                if (metaPartnerCampaignName.isNotBlank()) return metaPartnerCampaignName
                val metaCampaignName = campaignObj.optString("campaign_name")
                if (metaCampaignName.isNotBlank()) return metaCampaignName
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return ""
    }
}
