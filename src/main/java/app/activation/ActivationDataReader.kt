/*
 * Keeps the app's activation identity and install attributes in the EntertainSnsActivation
 * key-value store: device id, gaid, aid, session id, channel, versions, and install and first-open
 * times. Some values are also cached in fields. init() must run first, in a fixed order, because
 * the first-open step reads the versionChanged flag set by the version step. Setters write to the
 * store and mostly drop blank or non-positive input. Getters check the in-memory field first, then
 * fall back to the store. refreshChannel re-derives install info, channel, sub-channel and who
 * from the install parser, and reports any change.
 */
package app.activation

import android.content.Context
import app.analytics.ContextHolder
import app.analytics.DeviceInfo
import app.config.RemoteConfig
import com.evmevik.activation.utils.ActivationContextProvider
import com.evmevik.activation.utils.CountryCodeProvider
import com.evmevik.activation.utils.EntertainSnsActivation
import com.evmevik.channel.install.InstallManager
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.utils.GaidExtractor
import com.evmevik.channel.utils.GaidExtractor.GaidCallback
import com.evmevik.channel.utils.ReportHelper
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.common.utils.ServiceLocator
import device.DeviceInfo as DidEntity
import java.util.UUID

class ActivationDataReader : DeviceInfo {

    companion object {
        /**
         * Casts whatever ServiceLocator holds for DeviceInfo, so it throws ClassCastException if
         * another DeviceInfo implementation is registered.
         */
        val instance: ActivationDataReader
            get() = ServiceLocator.get(DeviceInfo::class.java) as ActivationDataReader
    }

    /**
     * Resolved on first use, so ContextHolder must be registered before getAid or initVersions
     * runs.
     */
    private val context: Context by lazy {
        ServiceLocator.get(ContextHolder::class.java).context
    }

    /**
     * Filled only when getSessionId generates a new id; a value read back from the store is
     * returned but not cached here.
     */
    private var sessionId: String? = null

    private var lastVersion: String? = null
    private var gaid: String? = null
    private var aid: String? = null
    private var didEntity: DidEntity? = null
    private var newInstall = false
    private var versionChanged = false
    private var callback: GaidCallback? = null
    /**
     * -1 marks "not loaded yet"; getFirstOpenTime reloads from the store while the value is not
     * positive.
     */
    private var firstOpenTime = -1L

    /**
     * An empty string means "not loaded"; getCurrentVersion fills it from "curver".
     */
    private var currentVersion = ""

    /**
     * Forwards to whatever callback field is set when the extractor reports, so a later
     * requestGaid call redirects results still pending from an earlier one.
     */
    private val channelCallback = object : GaidCallback {
        override fun onGaid(gaid: String?) {
            callback?.onGaid(gaid)
        }

        override fun onFinished() {
            callback?.onFinished()
        }
    }

    /**
     * initVersions must precede initFirstOpenTime, which reads versionChanged. initInstallTime
     * runs before it so that getInstallTime can seed the first-open time.
     */
    fun init() {
        initSessionId()
        initVersions()
        initInstallTime()
        initFirstOpenTime()
        fetchGaidAsync()
    }

    /**
     * 存储首次打开应用时间
     */
    fun initFirstOpenTime() {
        // A stored time is kept unless the app version changed, in which case it is reset to now.
        // With no stored time, it is seeded from the install time, or from now if that is missing
        // too.
        firstOpenTime = getFirstOpenTime()
        if (firstOpenTime > 0) {
            if (versionChanged) {
                firstOpenTime = System.currentTimeMillis()
                EntertainSnsActivation.INSTANCE.put("fstopen", firstOpenTime)
            }
        } else {
            val installTime = getInstallTime()
            firstOpenTime = if (installTime > 0) installTime else System.currentTimeMillis()
            // Writes the resolved firstOpenTime to "fstopen", so later launches read it back.
            EntertainSnsActivation.INSTANCE.put("fstopen", firstOpenTime)
        }
    }

    private fun fetchGaidAsync() {
        // Result only reaches setGaid, which ignores blank ids; onFinished is not used here.
        val gaidExtractor = GaidExtractor()
        gaidExtractor.callback = object : GaidCallback {
            override fun onGaid(gaid: String?) {
                setGaid(gaid)
            }

            override fun onFinished() {
                //NoOp
            }
        }
        gaidExtractor.start()
    }

    /**
     * 存储应用安装时间
     */
    private fun initInstallTime() {
        // Writes "insttime" only when nothing positive is stored, so the first recorded launch
        // time survives later launches; setDidEntity can still overwrite it.
        val installTime = getInstallTime()
        LoggerHolder.getLogger().d("ActivationDataReader", "initInstallTime pre: $installTime")
        if (installTime > 0) {
            return
        }
        val now = System.currentTimeMillis()
        LoggerHolder.getLogger().d("ActivationDataReader", "initInstallTime post: $now")
        EntertainSnsActivation.INSTANCE.put("insttime", now)
    }

    /**
     * 更新版本信息
     */
    private fun initVersions() {
        // A blank "lastver" is treated as a fresh install: both keys are set to the installed
        // version and newInstall becomes true, but versionChanged stays false.
        lastVersion = getLastVersion()
        currentVersion = getCurrentVersion()
        // Both "lastver" and "curver" are compared against the installed app version.
        val version = DeviceUtils.getAppVersion(context)
        if (lastVersion.isNullOrBlank()) {
            // 首次安装
            newInstall = true
            lastVersion = version
            EntertainSnsActivation.INSTANCE.put("lastver", version)
            EntertainSnsActivation.INSTANCE.put("curver", version)
            return
        }
        // Example: "curver" holds 1.0 and 1.1 is installed. Then "lastver" becomes 1.0, "curver"
        // becomes 1.1, and versionChanged becomes true. If the versions are equal, nothing is
        // written.
        if (currentVersion != version) {
            // 升级
            lastVersion = currentVersion
            currentVersion = version
            EntertainSnsActivation.INSTANCE.put("lastver", lastVersion)
            EntertainSnsActivation.INSTANCE.put("curver", currentVersion)
            versionChanged = true
        }
    }

    /**
     * 初始化会话 Id
     */
    private fun initSessionId() {
        // Called only for its side effect of creating and persisting a UUID when no "sid" exists.
        getSessionId()
    }

    override fun isNewInstall(): Boolean = newInstall

    override fun isVersionChanged(): Boolean = versionChanged

    fun setChannel(channel: String) {
        LoggerHolder.getLogger().d("ActivationDataReader", "setChannel: $channel")
        // A blank channel is stored as "UNKNOWN", which getChannel treats as invalid so the remote
        // config channel can win.
        EntertainSnsActivation.INSTANCE.put("entertain_sns_cha", channel.ifBlank { "UNKNOWN" })
    }

    /**
     * @param entity 设备唯一标识
     */
    fun setDidEntity(entity: DidEntity?) {
        if (entity == null) return
        LoggerHolder.getLogger().d("ActivationDataReader", "setDidEntity: did: ${entity.did}, abslot: ${entity.absLot}, genTime: ${entity.genTime}")
        // Each field is compared with its stored value and written independently; blank strings
        // and non-positive times in the entity are skipped.
        val oldDid = getDid()
        if (entity.did.isNotBlank() && entity.did != oldDid) {
            ReportHelper.reportEvents("refresh_did", hashMapOf(
                "old" to oldDid, "new" to entity.did, "memory" to getDidString(),
                "mmkv" to EntertainSnsActivation.INSTANCE.getString("entertain_sns_did").toString()
            ))
            // The in-memory entity is replaced only when the did itself changes, so getDidString
            // stays empty until a new did arrives.
            this.didEntity = entity
            EntertainSnsActivation.INSTANCE.put("entertain_sns_did", entity.did)
        }
        val oldAbsLot = getAbsLot()
        if (entity.absLot.isNotBlank() && entity.absLot != oldAbsLot) {
            EntertainSnsActivation.INSTANCE.put("abslot", entity.absLot)
        }
        val oldGenTime = getDidGenTime()
        if (entity.genTime > 0 && oldGenTime != entity.genTime) {
            EntertainSnsActivation.INSTANCE.put("did_gen_time", entity.genTime)
        }
        val oldInstallTime = getInstallTime()
        if (entity.installTime > 0 && oldInstallTime != entity.installTime) {
            EntertainSnsActivation.INSTANCE.put("insttime", entity.installTime)
        }
    }

    /**
     * @param gaid Google advertiser Id
     */
    @Synchronized
    fun setGaid(gaid: String?) {
        LoggerHolder.getLogger().d("ActivationDataReader", "setGaid: $gaid")
        // Blank input is dropped, so a previously known gaid is never cleared.
        if (gaid.isNullOrBlank()) return
        this.gaid = gaid
        EntertainSnsActivation.INSTANCE.put("gaid", gaid)
    }

    fun setActivationInstallChannel(channel: String?) {
        EntertainSnsActivation.INSTANCE.put("activation_install_channel", channel)
    }

    fun setInstallInfo(installInfo: String) {
        LoggerHolder.getLogger().d("ActivationDataReader", "setInstallInfo: $installInfo")
        if (installInfo.isBlank()) return
        EntertainSnsActivation.INSTANCE.put("instinfo", installInfo)
    }

    fun setInstallWho(who: Int) {
        EntertainSnsActivation.INSTANCE.put("install_who", who)
    }

    /**
     * @param ipCountry ip country
     */
    fun setIpCountry(ipCountry: String?) {
        LoggerHolder.getLogger().d("ActivationDataReader", "setIpCountry: $ipCountry")
        if (ipCountry.isNullOrBlank()) return
        EntertainSnsActivation.INSTANCE.put("ipcountry", ipCountry)
    }

    /**
     * @param subChannel 子渠道
     */
    fun setSubChannel(subChannel: String) {
        LoggerHolder.getLogger().d("ActivationDataReader", "setSubChannel: $subChannel")
        if (subChannel.isBlank()) return
        EntertainSnsActivation.INSTANCE.put("entertain_sns_sub", subChannel)
    }

    fun setWho(who: Int) {
        LoggerHolder.getLogger().d("ActivationDataReader", "setWho: $who")
        // Non-positive values are ignored, so refreshChannel cannot overwrite "who" with 0.
        if (who <= 0) return
        EntertainSnsActivation.INSTANCE.put("who", who)
    }

    /**
     * @param callback gaid 回调
     */
    fun requestGaid(callback: GaidCallback) {
        // With a cached or stored gaid, only onGaid is called synchronously. Otherwise a new
        // extractor reports through channelCallback.
        gaid = getGaid()
        this.callback = callback
        if (!gaid.isNullOrBlank()) {
            callback.onGaid(gaid)
        } else {
            val gaidExtractor = GaidExtractor()
            gaidExtractor.callback = channelCallback
            gaidExtractor.start()
        }
    }

    /**
     * @return 设备唯一标识
     */
    override fun getDid(): String {
        // The entity set in memory takes precedence over the stored did; this returns "" when
        // neither exists.
        val cachedDid = didEntity?.did
        if (!cachedDid.isNullOrBlank()) return cachedDid
        return EntertainSnsActivation.INSTANCE.getString("entertain_sns_did", "").orEmpty()
    }

    /**
     * @return 国家
     */
    override fun getCountryCode(): String {
        return CountryCodeProvider.getCountryCode(ActivationContextProvider.INSTANCE.getContext())
    }

    /**
     * @return Google advertiser Id
     */
    @Synchronized
    override fun getGaid(): String {
        // A blank stored value is cached as "", so the next call reads the store again.
        if (gaid.isNullOrBlank().not()) return gaid.orEmpty()
        gaid = EntertainSnsActivation.INSTANCE.getString("gaid", "").orEmpty()
        return gaid.orEmpty()
    }

    /**
     * @return aid
     */
    override fun getAid(): String {
        if (aid.isNullOrBlank().not()) return aid.orEmpty()
        val storedAid = EntertainSnsActivation.INSTANCE.getString("aid", "")
        // A stored aid is returned without caching; only a newly generated aid is written to both
        // the field and the store.
        if (!storedAid.isNullOrBlank()) return storedAid
        val newAid = DeviceUtils.getAid(context)
        aid = newAid
        EntertainSnsActivation.INSTANCE.put("aid", newAid)
        return newAid
    }

    override fun getAbsLot(): String {
        return EntertainSnsActivation.INSTANCE.getString("abslot", "").orEmpty()
    }

    /**
     * @return 会话 Id
     */
    @Synchronized
    override fun getSessionId(): String {
        // Same lookup order as getAid: field, then "sid" in the store, then a new random UUID that
        // is persisted.
        if (sessionId.isNullOrBlank().not()) return sessionId.orEmpty()
        val storedId = EntertainSnsActivation.INSTANCE.getString("sid", "")
        if (!storedId.isNullOrBlank()) return storedId
        val newId = UUID.randomUUID().toString()
        sessionId = newId
        EntertainSnsActivation.INSTANCE.put("sid", newId)
        return newId
    }

    @Synchronized
    override fun getChannel(): String {
        // 读取存储的渠道信息
        val channel = EntertainSnsActivation.INSTANCE.getString("entertain_sns_cha", "")
        val config = RemoteConfig.getInstance().getChannel()
        // 本地渠道无效且配置中有渠道时，使用配置中的渠道
        return if ((!channel.isNullOrBlank() && "UNKNOWN" != channel) || config.isBlank()) {
            if (channel.isNullOrBlank()) "DEFAULT" else channel
        } else config
    }

    @Synchronized
    override fun getSubChannel(): String {
        return EntertainSnsActivation.INSTANCE.getString("entertain_sns_sub", "UNKNOWN") ?: "UNKNOWN"
    }

    /**
     * 刷新渠道
     */
    @Synchronized
    internal fun refreshChannel(from: String): Boolean {
        // Returns false when no parser is available or when the referrer is unchanged or missing;
        // resolveInstallInfo maps a missing referrer to "UNKNOWN".
        val parser = getInstallParser() ?: return false
        val installInfo = EntertainSnsActivation.INSTANCE.getString("instinfo", "")
        val newInstallInfo = resolveInstallInfo(parser)
        if (installInfo != newInstallInfo && "UNKNOWN" != newInstallInfo) {
            // The old values are captured before the setters below overwrite them, so the report
            // can carry both old and new.
            val oldChannel = getChannel()
            val oldWho = getWho().toString()
            setInstallInfo(newInstallInfo)
            setChannel(resolveChannel(parser))
            setSubChannel(resolveSubChannel(parser))
            // setWho skips a channelCode of 0 or less, leaving the previous "who" in place.
            setWho(parser.channelCode)
            ReportHelper.reportEvents(
                "refresh_channel", hashMapOf(
                    "from" to from,
                    "channel" to (parser.source ?: ""),
                    "sub_channel" to (parser.campaign ?: ""),
                    "who" to parser.channelCode.toString(),
                    "old_channel" to oldChannel,
                    "old_who" to oldWho,
                    "install_channel" to getActivationInstallChannel(),
                    "install_who" to getInstallWho().toString()
                )
            )
            return true
        }
        return false
    }

    private fun getCurrentVersion(): String {
        if (currentVersion.isNotBlank()) return currentVersion
        val version = EntertainSnsActivation.INSTANCE.getString("curver", "")
        currentVersion = version.orEmpty()
        return currentVersion
    }

    override fun getDidGenTime(): Long {
        return EntertainSnsActivation.INSTANCE.getLong("did_gen_time", -1L)
    }

    /**
     * Returns null when no did is stored; missing times default to 0 here, unlike the -1 used by
     * the getters.
     */
    fun loadDidEntity(): DidEntity? {
        val did = EntertainSnsActivation.INSTANCE.getString("entertain_sns_did", "")
        if (did.isNullOrBlank()) return null
        val genTime = EntertainSnsActivation.INSTANCE.getLong("did_gen_time", 0L)
        val installTime = EntertainSnsActivation.INSTANCE.getLong("insttime", 0L)
        val absLot = EntertainSnsActivation.INSTANCE.getString("abslot", "").orEmpty()
        return DidEntity(did, genTime, absLot, installTime)
    }

    override fun getFirstOpenTime(): Long {
        // Reads from the store only while the field is not positive, so a missing key keeps
        // returning -1 and triggers a reread each time.
        if (firstOpenTime > 0) return firstOpenTime
        firstOpenTime = EntertainSnsActivation.INSTANCE.getLong("fstopen", -1L)
        return firstOpenTime
    }

    fun getActivationInstallChannel(): String {
        return EntertainSnsActivation.INSTANCE.getString("activation_install_channel", "").orEmpty()
    }

    @Synchronized
    override fun getInstallInfo(): String {
        return EntertainSnsActivation.INSTANCE.getString("instinfo", "UNKNOWN") ?: "UNKNOWN"
    }

    override fun getInstallTime(): Long {
        return EntertainSnsActivation.INSTANCE.getLong("insttime", -1L)
    }

    fun getInstallWho(): Int {
        return EntertainSnsActivation.INSTANCE.getInt("install_who", 0)
    }

    override fun getLastVersion(): String {
        if (lastVersion.isNullOrBlank().not()) return lastVersion.orEmpty()
        val version = EntertainSnsActivation.INSTANCE.getString("lastver", "")
        lastVersion = version.orEmpty()
        return lastVersion.orEmpty()
    }

    fun getDidString(): String {
        return didEntity?.did ?: ""
    }

    private fun getInstallParser() : IParser? {
        return InstallManager.getInstance().getParser()
    }

    private fun resolveChannel(parser : IParser?): String {
        // A null parser or a blank source both yield "UNKNOWN"; the two sibling resolvers follow
        // the same rule for referrer and campaign.
        return parser?.let {
            if (it.source.isNullOrBlank()) "UNKNOWN" else it.source
        } ?: "UNKNOWN"
    }

    private fun resolveInstallInfo(parser : IParser?): String {
        return parser?.let {
            if (it.referrer.isNullOrBlank()) "UNKNOWN" else it.referrer
        } ?: "UNKNOWN"
    }

    private fun resolveSubChannel(parser : IParser?): String {
        return parser?.let {
            if (it.campaign.isNullOrBlank()) "UNKNOWN" else it.campaign
        } ?: "UNKNOWN"
    }


    fun getWho(): Int {
        return EntertainSnsActivation.INSTANCE.getInt("who", 0)
    }
}
