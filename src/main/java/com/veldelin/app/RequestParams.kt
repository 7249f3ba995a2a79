/*
 * Supplies the common request parameters and the single values the network layer asks for, drawing
 * on AccountStore, LanguageHandler and NetworkManager's built params. Non-empty debug overrides
 * stored under global.debug_set_cou and global.debug_set_did take precedence for country code and
 * device id. The account token is decrypted lazily and cached alongside the raw value and config
 * it came from, so each instance carries state. Methods without local changes defer to
 * CommonParamsDefaults.
 */
package com.veldelin.app

import account.AccountStore
import com.evmevik.common.utils.CommonUtils
import com.evmevik.nettier.NetworkManager
import com.evmevik.scommon.Gender
import com.squareup.wire.Message
import app.config2.CommonParamsSource
import app.crypto.ValueDecryptor
import buildenv.DebugFlags
import locale.LanguageHandler
import app.channel.ServerTimeParams
import app.transport.CommonParamsDefaults
import java.util.Locale

class RequestParams : CommonParamsSource, CommonParamsDefaults {
    private var cachedTokenAccount: String? = null
    private var cachedTokenConfig: String? = null
    private var cachedToken: String? = null

    /**
     * Falls back in order: the chosen app language, then the system language, then CommonUtils'
     * language code, each step taken only when the one before is empty.
     */
    override fun getLanguageTag(): String {
        val lang = LanguageHandler.language
        return lang.ifEmpty {
            val systemLang = LanguageHandler.systemLanguage
            systemLang.ifEmpty { CommonUtils.getLanguageCode() }
        }
    }

    override fun getDeviceId(): String? {
        val override = debugDeviceId()
        return override ?: NetworkManager.buildParams()["did"]
    }

    override fun getUserAgent(): String {
        return super<CommonParamsDefaults>.getUserAgent()
    }

    /**
     * An empty content language falls back to the normalized device language from CommonUtils.
     */
    override fun getContentLanguageTag(): String {
        val contentLang = LanguageHandler.contentLanguage
        return contentLang.ifEmpty {
            LanguageHandler.normalizeLanguage(CommonUtils.getLanguage(AppContextHolder.appContext))
        }
    }

    override fun getStyle(): String {
        return BoostActivity.startType
    }

    /**
     * Starts from ServerTimeParams' map and adds account fields only when they are stored, so a
     * missing uid, token, gender, subanm or is_new is left out rather than sent empty. Debug
     * country and device id are written last, overwriting any cou or did already in the map.
     */
    override fun getCommonParams(): HashMap<String, String> {
        val params = ServerTimeParams.buildParams(HashMap())
        params["rel"] = "gp"

        val account = AccountStore
        account.getValue("account.uid", null)?.let { params["uid"] = it }
        resolveToken()?.let { params["token"] = it }
        account.getValue("account.gender", null)?.let { params["gender"] = it }
        account.getValue("account.subanm", null)?.let { params["subanm"] = it }
        account.getValue("account.is_new", null)?.let { params["is_new"] = it }
        params["subanm_isolate"] = "n"
        params["sty"] = BoostActivity.startType
        // Same literal as getBizVersion; both must be changed together.
        params["biz_ver"] = "2.22.03"

        if (DebugFlags.isDebug()) params["debugging"] = "1"
        debugCountry()?.let { params["cou"] = it }
        debugDeviceId()?.let { params["did"] = it }
        return params
    }

    override fun getBizVersion(): String {
        return "2.22.03"
    }

    override fun getPackageName(): String {
        return super<CommonParamsDefaults>.getPackageName()
    }

    override fun getToken(): String? {
        return resolveToken()
    }

    override fun getUid(): String? {
        return AccountStore.getValue("account.uid", null)
    }

    override fun getCountry(): String {
        return Locale.getDefault().country
    }

    /**
     * Precedence runs from a non-empty debug country, to NetworkManager's cou, to an empty string.
     */
    override fun getCountryCode(): String {
        return debugCountry() ?: NetworkManager.buildParams()["cou"] ?: ""
    }

    override fun getOsVersion(): String {
        return super<CommonParamsDefaults>.getOsVersion()
    }

    override fun getReleaseChannel(): String? {
        return NetworkManager.buildParams()["rel"]
    }

    override fun getWireMessage(): Message<*, *>? {
        return super<CommonParamsDefaults>.getWireMessage()
    }

    /**
     * Only the stored values m and f map to a gender; any other value, or no stored value, gives
     * null.
     */
    override fun getGender(): Gender? {
        val genderStr = AccountStore.getValue("account.gender", null)
        return if (genderStr == "m") {
            Gender.GENDER_MALE
        } else if (genderStr == "f") {
            Gender.GENDER_FEMALE
        } else {
            null
        }
    }

    override fun getExtraParams(): HashMap<String, String>? {
        return null
    }

    override fun getAppKey(): String {
        return super<CommonParamsDefaults>.getAppKey()
    }

    override fun getLanguages(): Map<String, String> {
        return mapOf(
            "slan" to CommonUtils.getLanguageCode(),
            "alan" to getLanguageTag(),
            "lan" to getContentLanguageTag()
        )
    }

    /**
     * A missing channel gives an empty string rather than null, unlike getSubChannelId.
     */
    override fun getChannel(): String? {
        return NetworkManager.buildParams()["cha"] ?: ""
    }

    override fun getSubChannelId(): String? {
        return NetworkManager.buildParams()["sub"]
    }

    override fun getTimestamp(): Long? {
        return super<CommonParamsDefaults>.getTimestamp()
    }

    /**
     * If the stored token stays the same but its config changes, both caches update and the token
     * is decrypted again; while both match the cached pair, the cached result is returned, even
     * when it is null. On a first call with nothing stored, both values equal the initial nulls,
     * so decrypt is skipped and null is returned.
     */
    private fun resolveToken(): String? {
        val account = AccountStore

        val curAccount = account.getValue("account.token", null)
        val curConfig = account.getValue("account.token.aes.config", null)
        // Decrypt again only when the stored token or its config changed.
        if (curAccount != cachedTokenAccount || curConfig != cachedTokenConfig) {
            cachedTokenAccount = curAccount
            cachedTokenConfig = curConfig
            cachedToken = ValueDecryptor.decrypt(curAccount, curConfig)
        }
        return cachedToken
    }

    /**
     * Both debug readers treat an empty stored string the same as no override.
     */
    private fun debugCountry(): String? {
        val v = AccountStore.getValue("global.debug_set_cou", null)
        return if (v != null && v.isNotEmpty()) v else null
    }

    private fun debugDeviceId(): String? {
        val v = AccountStore.getValue("global.debug_set_did", null)
        return if (v != null && v.isNotEmpty()) v else null
    }

    companion object
}
