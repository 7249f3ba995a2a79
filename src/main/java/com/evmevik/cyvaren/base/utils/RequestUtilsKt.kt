/*
 * Builds the metadata sent with requests on the connection. buildPublicParams gathers app, device
 * and locale values, preferring whatever the config's paramProvider supplies and otherwise reading
 * them from the system or ServiceLocator. It attaches an encoder that turns them into a PubPara
 * message. buildRequestControl does the same for a per-call ReqControl. Both encoders emit
 * protobuf bytes or UTF-8 JSON text, depending on the content type passed when they run.
 */
package com.evmevik.cyvaren.base.utils

import app.analytics.DeviceInfo
import android.content.Context
import android.os.Build
import com.evmevik.common.utils.AppInfo
import com.evmevik.common.utils.CommonUtils
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.common.utils.TelephonyUtils
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.scommon.CompressType
import com.evmevik.scommon.Gender
import com.evmevik.scommon.OSType
import com.evmevik.scommon.PubPara
import com.evmevik.scommon.RPCReason
import com.evmevik.scommon.ReqControl
import com.squareup.wire.Message
import wire.json.WireJsonCodec
import app.netconfig.AppNetConfig
import app.netconfig.AppNetConfigHolder
import app.route.RouteKeyStore
import com.evmevik.cyvaren.base.publish.RequestControl
import app.transport.PublicParams

fun String.toUpperRoot(): String {
    return this.uppercase()
}

/**
 * Lowercases the text before the first underscore and uppercases everything after it, so "EN_us"
 * becomes "en_US" and "zh_hant_tw" becomes "zh_HANT_TW". Text with no underscore is just
 * lowercased.
 */
fun String.normalizeKey(): String {
    val pos = indexOf("_")
    return if (pos == -1) {
        this.lowercase()
    } else {
        "${substring(0, pos).normalizeKey()}_${substring(pos + 1).toUpperRoot()}"
    }
}

fun buildPublicParams(context: Context, config: AppNetConfig): PublicParams {
    val paramProvider = config.paramProvider

    // A null or blank language from the provider falls back to the device language; either value
    // is then normalised.
    val lan = paramProvider?.lan.let {
        if (it.isNullOrBlank()) {
            CommonUtils.getLanguage(context)
        } else {
            it
        }
    }.normalizeKey()

    val gender = paramProvider?.gender ?: Gender.GENDER_NONE
    val versionName = paramProvider?.versionName ?: AppInfo.getAppVersion(context)
    val versionCode = paramProvider?.versionCode ?: AppInfo.getVersionCode(context)
    val did = paramProvider?.did ?: ServiceLocator.get(DeviceInfo::class.java).getDid()
    // The country code is uppercased whatever its source.
    val countryCode = (paramProvider?.countryCode ?: getCountryCode(context)).toUpperRoot()
    val packageName = paramProvider?.packageName ?: AppInfo.getPackageName(context)
    // These optional fields default to empty strings, never null.
    val rel = paramProvider?.rel ?: ""
    val cha = paramProvider?.cha ?: ""
    val subCha = paramProvider?.subCha ?: ""
    val biz = paramProvider?.biz ?: ""
    val bizVer = paramProvider?.bizVer ?: ""
    val subAnm = paramProvider?.subAnm ?: ""

    return PublicParams(
        versionName,
        versionCode,
        did,
        lan,
        countryCode,
        packageName,
        gender,
        rel,
        cha,
        subCha,
        biz,
        bizVer,
        subAnm,
        encoder = { publicParams, contentType ->
            val connPubParams: Message<*, *> = publicParams.toPubPara()
            when (contentType) {
                ContentType.PROTOBUF -> {
                    connPubParams.encode()
                }
                ContentType.JSON -> {
                    WireJsonCodec.encodeMessage(connPubParams).toByteArray(Charsets.UTF_8)
                }
            }
        }
    )
}

fun buildRequestControl(
    seqId: Long, service: String, method: String,
    compressType: CompressType, reason: RPCReason,
    routeKey: String, cryptoInfo: String?
): RequestControl {
    // The background flag is read from AppForegroundMonitor when the control is built, not when it
    // is encoded.
    return RequestControl(
        seqId, service, method, cryptoInfo, compressType, !AppForegroundMonitor.isForeground, reason
    ) { control, contentType ->
        val reqControl: Message<*, *> = ReqControl(
            control.service,
            control.method,
            control.seqId,
            if (routeKey.isBlank()) ServiceLocator.get(RouteKeyStore::class.java).getRouteKey(service) else routeKey,
            AppNetConfigHolder.appNetConfig.timeoutMs,
            control.cryptoInfo ?: "",
            control.compressType,
            control.isAppBackground,
            reason
        )
        when (contentType) {
            ContentType.PROTOBUF -> {
                reqControl.encode()
            }
            ContentType.JSON -> {
                WireJsonCodec.encodeMessage(reqControl)
                    .toByteArray(Charsets.UTF_8)
            }
        }
    }
}

/**
 * DeviceInfo is asked only when telephony returns an empty string.
 */
private fun getCountryCode(context: Context): String {
    return TelephonyUtils.getCountryCode(context).ifEmpty {
        ServiceLocator.get(DeviceInfo::class.java).getCountryCode()
    }
}

/**
 * os_ver is sent empty and os_api_ver carries the SDK level. biz is Base64-encoded while the other
 * text fields go as they are, and a null did or package becomes an empty string.
 */
fun PublicParams.toPubPara(): PubPara {
    return PubPara(
        ver = this.versionName,
        verc = this.versionCode,
        did = this.did ?: "",
        os_type = OSType.OS_TYPE_ANDROID,
        os_ver = "",
        os_api_ver = Build.VERSION.SDK_INT.toString(),
        lan = this.lan,
        pkg = this.packageName ?: "",
        cou = this.countryCode,
        gender = this.gender,
        rel = this.rel,
        cha = this.cha,
        sub_cha = this.subCha,
        biz_ver = this.bizVer,
        sub_anm = this.subAnm,
        biz = this.biz.stringToBase64()
    )
}
