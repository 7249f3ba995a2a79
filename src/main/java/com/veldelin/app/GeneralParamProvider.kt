/*
 * Supplies the networking layers with common request parameters and implements two ParamProvider
 * interfaces at once. Every property is a getter that reads its source again on each access.
 * Changes to the stored account, the chosen app language or the start type therefore show up on
 * the next request without any refresh. Account fields come from shared preferences under the
 * account.* keys, and extraParams bundles them with fixed values into one map.
 */
package com.veldelin.app

import com.lorvetor.feature_common_base.FeatureCommonBaseExtraPublicParamWrapper
import com.evmevik.common.utils.LocaleUtils
import com.evmevik.nettier.publish.config.ParamProvider
import com.veldelin.app.biz.lan.AppLanHandler
import com.veldelin.module.common.pref.SharedPreferencesUtils
import com.dorlevik.net.Gender
import java.util.HashMap
import java.util.Locale

class GeneralParamProvider: ParamProvider, com.evmevik.cyvaren.base.publish.ParamProvider {
    override val language: String
        get() = AppLanHandler.getCurrentLanguage().ifEmpty { LocaleUtils.getSystemLanguage() }

    override val channel: String
        get() {
            val appLanHandler = AppLanHandler
            // Same fallback as language, but the device locale is passed through resolveLanguage
            // instead of being used raw.
            return appLanHandler.getCurrentLanguage().ifEmpty {
                appLanHandler.resolveLanguage(LocaleUtils.getLocale(AppContextHolder.appContext))
            }
        }

    override val version: String
        get() = com.veldelin.app.BoostActivity.startType

    override val extraParams: HashMap<String, String>
        get() {
            // A new map is built on every read. Account entries are added only when their
            // preference exists, so a logged-out user sends just rel, subanm_isolate, sty and
            // whatever the wrapper adds.
            val params = FeatureCommonBaseExtraPublicParamWrapper.withExtraParams(HashMap<String, String>())
            params["rel"] = "gp"
            SharedPreferencesUtils.getString("account.uid", null)?.let {
                params["uid"] = it
            }
            SharedPreferencesUtils.getString("account.token", null)?.let {
                params["token"] = it
            }
            SharedPreferencesUtils.getString("account.gender", null)?.let {
                params["gender"] = it
            }
            SharedPreferencesUtils.getString("account.subanm", null)?.let {
                params["subanm"] = it
            }
            params["subanm_isolate"] = "n"
            params["sty"] = BoostActivity.startType
            return params
        }
    override val sign: String
        get() = Locale.getDefault().country

    override val gender: Gender?
        get() = when (SharedPreferencesUtils.getString("account.gender", null)) {
            "m" -> Gender.GENDER_MALE
            "f" -> Gender.GENDER_FEMALE
            else -> null
        }

    override val token: String?
        get() = SharedPreferencesUtils.getString("account.token", null)

    override val uid: String?
        get() = SharedPreferencesUtils.getString("account.uid", null)

    override fun getHeaders(): HashMap<String, String>? {
        return null
    }
}
