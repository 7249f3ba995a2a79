/*
 * Holds the activation identifiers and attribution values for the host app, keeping some in fields
 * and persisting them through DataStorageUtils under fixed string keys. init creates the sid,
 * compares the stored version with the app version to set versionChanged, and seeds the install
 * and first-open times. It then starts a GaidExtractor whose result is stored through setGaid.
 * Several setters skip blank or non-positive input, so valid stored values are never overwritten
 * by empty ones. refreshChannelIfChanged rereads the install parser and, when its referrer differs
 * from the stored one, rewrites channel, sub-channel and who, then reports the change.
 */
package com.evmevik.activation.impl.isp

import android.content.Context
import com.evmevik.activation.model.DidModel
import com.evmevik.activation.utils.ContextProvider
import com.evmevik.activation.utils.CountryUtils
import com.evmevik.activation.utils.DataStorageUtils
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.channel.install.InstallManager
import com.evmevik.channel.install.interfaces.ISPInstallConfig
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.utils.GaidExtractor
import com.evmevik.channel.utils.ReportHelper
import com.evmevik.common.host.ISPActivationDataReader
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.common.utils.ISPService
import com.evmevik.zlog.ZLog
import java.util.UUID

@ServiceProvider
class ActivationDataReader : ISPActivationDataReader {

    /**
     * Resolved on first use from the ISPHostApp service, so that service must be available before
     * updateVersion or getAid runs.
     */
    private val context: Context by lazy {
        ISPService.getService(ISPHostApp::class.java).context
    }

    /**
     * Set only by setDidModel, and only when the did changes. getDid prefers this copy's did over
     * the stored one.
     */
    private var didModel: DidModel? = null
    private var currentVersion: String = ""
    private var gaidCallback: GaidExtractor.GaidCallback? = null
    
    /**
     * True only when updateVersion found a stored current version that differs from the app's
     * version. initStartTime reads it to reset the first-open time.
     */
    private var versionChanged = false
    private var gaid: String? = null
    private var lastVersion: String? = null
    private var aid: String? = null
    private var sid: String? = null
    /**
     * -1 means not yet loaded. getFirstOpenTime treats any non-positive value as unloaded and
     * reads storage again.
     */
    private var startTime: Long = -1L

    // Forwards extractor results to the callback passed to requestGaid
    private val innerIGaidCallback = object : GaidExtractor.GaidCallback {
        override fun onGaid(gaid: String?) {
            gaidCallback?.onGaid(gaid)
        }

        override fun onFinished() {
            gaidCallback?.onFinished()
        }
    }
    
    companion object {
        /**
         * Returned by the parse helpers when the parser value is null or blank. It is the same
         * text that setChannel stores for a blank channel and that getChannel treats as unset.
         */
        private const val INVALID = "UNKNOWN"

        fun getInstance(): ActivationDataReader {
            // The cast throws ClassCastException if the registered ISPActivationDataReader is a
            // different implementation.
            return ISPService.getService(ISPActivationDataReader::class.java) as ActivationDataReader
        }
    }

    /**
     * The order matters. updateVersion must run before initStartTime, which reads versionChanged.
     * initInstallTime must also run first, because its time is initStartTime's fallback.
     */
    fun init() {
        initSid()
        updateVersion()
        initInstallTime()
        initStartTime()
        fetchGaid()
    }

    /**
     * On the first recorded run, lastver is blank, so both keys get the app version and
     * versionChanged stays false. Example: lastver "1.1", curver "1.2", app "1.3" gives lastver
     * "1.2", curver "1.3" and versionChanged true. If curver already equals the app version,
     * nothing is written.
     */
    private fun updateVersion() {
        lastVersion = getLastVersion()
        currentVersion = getCurrentVersion()

        val version = DeviceUtils.getAppVersion(context)
        if (lastVersion.isNullOrBlank()) {
            lastVersion = version
            DataStorageUtils.put("lastver", version)
            DataStorageUtils.put("curver", version)
            
        } else if (currentVersion != version) {
            lastVersion = currentVersion
            currentVersion = version
            DataStorageUtils.put("lastver", lastVersion)
            DataStorageUtils.put("curver", currentVersion)
            versionChanged = true
        }
    }

    /**
     * The local time is written only when no positive install time is stored. setDidModel can
     * later replace it with the server's installTime.
     */
    private fun initInstallTime() {
        val installTime = getInstallTime()
        ZLog.getInstance().d("ActivationDataReader", "initInstallTime pre: $installTime")
        if (installTime > 0L) {
            return
        }
        val update = System.currentTimeMillis()
        ZLog.getInstance().d("ActivationDataReader", "initInstallTime post: $update")
        DataStorageUtils.put("insttime", update)
    }

    private fun initSid() {
        // Called for its side effect: it generates and persists a random UUID when no sid exists
        // yet.
        getSid()
    }

    /**
     * A stored first-open time is kept unless the version changed; after an upgrade it is reset to
     * now. Example: fstopen 1000 with versionChanged true becomes the current time and is stored
     * again.
     */
    private fun initStartTime() {
        startTime = getFirstOpenTime()
        if (startTime > 0L) {
            if (versionChanged) {
                startTime = System.currentTimeMillis()
                DataStorageUtils.put("fstopen", startTime)
            }
            return
        }
        // No stored first-open time: falls back to install time, or now if that is not positive.
        // The chosen time is persisted under "fstopen".
        val installTime = getInstallTime()
        startTime = installTime.takeIf { it > 0L } ?: System.currentTimeMillis()
        DataStorageUtils.put("fstopen", startTime)
    }

    fun isVersionChanged(): Boolean {
        return versionChanged
    }

    private fun fetchGaid() {
        val gaidUtils = GaidExtractor()
        // Only a non-blank result is stored, because setGaid filters it. onFinished is ignored on
        // this path.
        gaidUtils.callback = object : GaidExtractor.GaidCallback {
            override fun onGaid(gaid: String?) {
                setGaid(gaid)
            }

            override fun onFinished() {

            }

        }
        gaidUtils.start()
    }

    fun setChannel(channel: String) {
        ZLog.getInstance().d("ActivationDataReader", "setChannel: $channel")
        // A blank channel is stored as "UNKNOWN" instead of being skipped. getChannel then falls
        // through to the config channel.
        val value = channel.takeIf { it.isBlank().not() } ?: "UNKNOWN"
        DataStorageUtils.put("entertain_sns_cha", value)
    }

    fun setSubChannel(subChannel: String) {
        ZLog.getInstance().d("ActivationDataReader", "setSubChannel: $subChannel")
        // A blank sub-channel leaves the previous value unchanged. getSubChannel returns "UNKNOWN"
        // when nothing was ever stored.
        subChannel.takeIf { it.isBlank().not() } ?: return
        DataStorageUtils.put("entertain_sns_sub", subChannel)
    }

    /**
     * Uses the same instance lock as getGaid, getChannel, getSubChannel, getSid, getInstallInfo
     * and refreshChannelIfChanged.
     */
    @Synchronized
    fun setGaid(gaid: String?) {
        ZLog.getInstance().d("ActivationDataReader", "setGaid: $gaid")
        gaid?.takeIf { it.isBlank().not() } ?: return
        this.gaid = gaid
        DataStorageUtils.put("gaid", gaid)
    }

    fun setIpCountry(ipCountry: String?) {
        ZLog.getInstance().d("ActivationDataReader", "setIpCountry: $ipCountry")
        ipCountry?.takeIf { it.isBlank().not() } ?: return
        DataStorageUtils.put("ipcountry", ipCountry)
    }

    /**
     * Each field is updated on its own, and only when it is valid and differs from what is stored.
     * Example: a did of "" with absLot "B" stores only abslot and leaves the didModel field
     * untouched. The didModel field is replaced only when the did itself changes.
     */
    fun setDidModel(didModel: DidModel?) {
        if (null == didModel) return
        ZLog.getInstance().d("ActivationDataReader", "setDidEntity: did: ${didModel.did}, abslot: ${didModel.absLot}, genTime: ${didModel.genTime}")
        val oldDid = getDid()
        if (didModel.did.isNotBlank() && didModel.did != oldDid) {
            // The report captures the previous did from getDid, the memory copy and the raw stored
            // string before the overwrite below.
            ReportHelper.reportEvents(
                "refresh_did",
                hashMapOf(
                    "old" to oldDid,
                    "new" to didModel.did,
                    "memory" to getMemoryDid(),
                    "mmkv" to DataStorageUtils.getString("entertain_sns_did").toString()
                )
            )
            this.didModel = didModel
            DataStorageUtils.put("entertain_sns_did", didModel.did)
        }
        val oldAbslot = getAbslot()
        if (didModel.absLot.isNotBlank() && didModel.absLot != oldAbslot) {
            DataStorageUtils.put("abslot", didModel.absLot)
        }
        val oldGenTime = getDidGenTime()
        if (didModel.genTime > 0L && oldGenTime != didModel.genTime) {
            DataStorageUtils.put("did_gen_time", didModel.genTime)
        }
        val oldInstallTime = getInstallTime()
        // The server's install time overrides the local one written by initInstallTime.
        if (didModel.installTime > 0L && oldInstallTime != didModel.installTime) {
            DataStorageUtils.put("insttime", didModel.installTime)
        }
    }

    fun setInstallInfo(info: String) {
        ZLog.getInstance().d("ActivationDataReader", "setInstallInfo: $info")
        info.takeIf { it.isBlank().not() } ?: return
        DataStorageUtils.put("instinfo", info)
    }

    fun setWho(who: Int) {
        ZLog.getInstance().d("ActivationDataReader", "setWho: $who")
        // Values of zero or below are ignored, and getWho then keeps its stored value or its
        // default of 0.
        who.takeIf { it > 0 } ?: return
        DataStorageUtils.put("who", who)
    }

    fun setInstallWho(who: Int) {
        // This setter and setInstallChannel store their input with no blank, null or range check.
        DataStorageUtils.put("install_who", who)
    }

    fun setInstallChannel(channel: String?) {
        DataStorageUtils.put("activation_install_channel", channel)
    }

    /**
     * If a cached or stored gaid is non-blank, the callback gets onGaid immediately and onFinished
     * is not called. Otherwise a new extractor forwards to the callback, but its result is not
     * persisted here. Each call replaces gaidCallback, so an extraction still in flight reports to
     * the latest caller.
     */
    fun requestGaid(callback: GaidExtractor.GaidCallback) {
        gaid = getGaid()
        gaidCallback = callback
        if (gaid.isNullOrBlank()) {
            GaidExtractor().also {
                it.callback = innerIGaidCallback
                it.start()
            }
        } else {
            callback.onGaid(gaid)
        }
    }

    //====================================================================================

    @Synchronized
    override fun getChannel(): String {
        // Example: stored "UNKNOWN" with an empty config channel returns "UNKNOWN", since the last
        // step only checks for blank. A stored "" with an empty config channel returns "DEFAULT".
        val storageChannel = DataStorageUtils.getString("entertain_sns_cha", "")
        val configChannel = ISPInstallConfig.getInstallConfig().channelKey
        // 如果已存储的值不是UNKNOWN，直接使用
        if (storageChannel.isNullOrBlank().not() && storageChannel != "UNKNOWN") {
            // The check above guarantees a non-null value here.
            return storageChannel!!
        }
        // 如果没有配置渠道值，使用install模块中的值
        if (configChannel.isNullOrBlank().not()) {
            return configChannel
        }
        // 如果都没有配置，返回存储的值或默认值
        return if (storageChannel.isNullOrBlank()) "DEFAULT" else storageChannel
    }

    @Synchronized
    override fun getSubChannel(): String {
        return DataStorageUtils.getString("entertain_sns_sub", "UNKNOWN") ?: "UNKNOWN"
    }

    @Synchronized
    override fun getGaid(): String {
        // Only a non-blank cache short-circuits. A cached "" makes each call read storage again.
        gaid?.takeIf { it.isBlank().not() }?.let {
            return it
        }
        return (DataStorageUtils.getString("gaid", "") ?: "").also {
            gaid = it
        }
    }

    /**
     * Not synchronized. A stored value is returned without being cached in aid, so later calls
     * read storage again. Only a newly generated value from DeviceUtils is cached and persisted.
     */
    override fun getAid(): String {
        aid?.takeIf { it.isBlank().not() }?.let {
            return it
        }
        val value = DataStorageUtils.getString("aid", "")
        if (value.isNullOrBlank()) {
            return DeviceUtils.getAid(context).also {
                aid = it
                DataStorageUtils.put("aid", aid)
            }
        }
        return value
    }

    override fun getAbslot(): String {
        return DataStorageUtils.getString("abslot", "") ?: ""
    }

    @Synchronized
    override fun getSid(): String {
        sid?.takeIf { it.isBlank().not() }?.let {
            return it
        }
        val value = DataStorageUtils.getString("sid", "")
        if (value.isNullOrBlank()) {
            return UUID.randomUUID().toString().also {
                sid = it
                DataStorageUtils.put("sid", sid)
            }
        }
        return value
    }

    /**
     * Falls back to the stored did when the in-memory model is missing or its did is blank, and to
     * "" when neither exists.
     */
    override fun getDid(): String {
        return didModel?.did?.takeIf { it.isBlank().not() } ?: (DataStorageUtils.getString("entertain_sns_did", "") ?: "")
    }

    override fun getCountry(): String {
        // Uses ContextProvider's context, not the lazily resolved host context.
        return CountryUtils.getCountry(ContextProvider.getContext())
    }

    //====================================================================================
    fun getCurrentVersion(): String {
        return currentVersion.takeIf { it.isBlank().not() } ?: (DataStorageUtils.getString(
            "curver", ""
        ) ?: "").also { currentVersion = it }
    }

    /**
     * Defaults to -1, whereas loadDidModel reads the same key with a default of 0.
     */
    fun getDidGenTime(): Long {
        return DataStorageUtils.decodeLong("did_gen_time", -1L)
    }

    /**
     * Returns null when no did is stored. Missing times come back as 0 and a missing abslot as "".
     * The arguments follow DidModel's order: did, genTime, absLot, installTime.
     */
    fun loadDidModel(): DidModel? {
        val did = DataStorageUtils.getString("entertain_sns_did", "")
        if (did.isNullOrBlank()) {
            return null
        }
        val genTime = DataStorageUtils.decodeLong("did_gen_time", 0L)
        val installTime = DataStorageUtils.decodeLong("insttime", 0L)
        val absLot = DataStorageUtils.getString("abslot", "") ?: ""
        return DidModel(did, genTime, absLot, installTime)
    }

    /**
     * Returns false when there is no parser, when the parser's referrer is blank, or when it
     * equals the stored instinfo. Example: stored "a" and a parsed "b" with source "x" store "b",
     * channel "x", the parsed sub-channel and who, then return true. The old channel and who are
     * read before being overwritten so the report can show both.
     */
    @Synchronized
    fun refreshChannelIfChanged(from: String): Boolean {
        val parser = getInstallParser() ?: return false
        val mmkvInstallInfo = DataStorageUtils.getString("instinfo", "")
        val parsedInstallInfo = parseInstallInfo(parser)
        // With nothing stored the read yields "", which never equals a valid referrer, so the
        // first parsed referrer always triggers a refresh.
        if (mmkvInstallInfo == parsedInstallInfo || parsedInstallInfo == INVALID) {
            return false
        }
        val oldChannel = getChannel()
        val oldWho = getWho().toString()
        setInstallInfo(parsedInstallInfo)
        // A null or blank source arrives as "UNKNOWN", and setChannel stores it as is. A missing
        // campaign is likewise stored as "UNKNOWN", because that text is not blank.
        setChannel(parseChannel(parser))
        setSubChannel(parseSubChannel(parser))
        setWho(parser.channelCode)
        // The report uses the parser's raw source and campaign, which are "" when null, not the
        // "UNKNOWN" values stored above.
        ReportHelper.reportEvents(
            "refresh_channel",
            hashMapOf(
                "from" to from,
                "channel" to (parser.source ?: ""),
                "sub_channel" to (parser.campaign ?: ""),
                "who" to parser.channelCode.toString(),
                "old_channel" to oldChannel,
                "old_who" to oldWho,
                "install_channel" to getInstallChannel(),
                "install_who" to getInstallWho().toString()
            )
        )
        return true
    }

    fun getFirstOpenTime(): Long {
        if (startTime > 0L)
            return startTime
        // Caches whatever storage holds, including -1, which the check above does not treat as
        // loaded.
        return DataStorageUtils.decodeLong("fstopen", -1L).also {
            startTime = it
        }
    }

    fun getInstallChannel(): String {
        return DataStorageUtils.getString("activation_install_channel", "") ?: ""
    }

    @Synchronized
    fun getInstallInfo(): String {
        // Returns "UNKNOWN" when nothing is stored, unlike refreshChannelIfChanged, which reads
        // the same key with a default of "".
        return DataStorageUtils.getString("instinfo", INVALID) ?: INVALID
    }

    fun getInstallTime(): Long {
        return DataStorageUtils.decodeLong("insttime", -1L)
    }

    fun getWho(): Int {
        return DataStorageUtils.decodeInt("who", 0)
    }

    fun getInstallWho(): Int {
        return DataStorageUtils.decodeInt("install_who", 0)
    }

    /**
     * Unlike getCurrentVersion, this checks the nullable cache with isNullOrBlank before falling
     * back to storage.
     */
    fun getLastVersion(): String {
        return lastVersion.takeIf { it.isNullOrBlank().not() } ?: (DataStorageUtils.getString(
            "lastver", ""
        ) ?: "").also { lastVersion = it }
    }

    /**
     * Reads only the in-memory model and returns "" if setDidModel never replaced it. The
     * refresh_did report uses it to compare against storage.
     */
    fun getMemoryDid(): String {
        return didModel?.did ?: ""
    }

    private fun getInstallParser(): IParser? {
        return InstallManager.getInstance().getParser()
    }

    private fun parseInstallInfo(parser: IParser?): String {
        // A null parser, a null referrer and a blank referrer all map to INVALID, which makes
        // refreshChannelIfChanged stop early.
        return parser?.referrer?.takeIf { it.isNullOrBlank().not() } ?: INVALID
    }

    fun parseChannel(parser: IParser?): String {
        return parser?.source?.takeIf { it.isNullOrBlank().not() } ?: INVALID
    }

    private fun parseSubChannel(parser: IParser?): String {
        return parser?.campaign?.takeIf { it.isNullOrBlank().not() } ?: INVALID
    }
}
