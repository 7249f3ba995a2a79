/*
 * Builds the two header objects that go with each network request: public parameters describing
 * the app and device, and request control describing one RPC call. Each factory gathers its values
 * when called and passes a lambda that later copies the held data into a PubPara or ReqControl
 * message. That lambda then serializes the message as protobuf bytes or JSON bytes, depending on
 * the requested content type.
 */
package com.evmevik.cyvaren.biz.utils

import android.content.Context
import com.evmevik.common.host.ISPActivationDataReader
import com.evmevik.common.utils.DeviceUtils
import com.evmevik.common.utils.ISPService
import com.evmevik.common.utils.LocaleUtils
import com.evmevik.common.utils.PhoneUtils
import com.evmevik.cyvaren.base.config.AppNetConfig
import com.evmevik.cyvaren.base.config.ConfigHolder
import com.evmevik.cyvaren.base.json.PBToJson
import com.evmevik.cyvaren.base.publish.ContentType
import com.evmevik.cyvaren.base.publish.PublicParams
import com.evmevik.cyvaren.base.publish.RequestControl
import com.evmevik.cyvaren.base.utils.ActivityHelper
import com.dorlevik.net.CompressType
import com.dorlevik.net.Gender
import com.dorlevik.net.OSType
import com.dorlevik.net.PubPara
import com.dorlevik.net.RPCReason
import com.dorlevik.net.ReqControl

fun generatePublicParams(context: Context, config: AppNetConfig): PublicParams {
    val provider = config.paramProvider
    val language = provider?.getLanguage()
    // Gender falls back to GENDER_NONE when there is no param provider or its gender is null.
    val gender = provider?.gender ?: Gender.GENDER_NONE

    val versionName = DeviceUtils.getVersionName(context)
    val versionCode = DeviceUtils.getVersionCode(context)

    val ispService = ISPService.getService<ISPActivationDataReader>()
    // The device id may be null here; the lambda below turns a null did into an empty string.
    val did = ispService.getDeviceId()
    // When the provider has no non-blank language, the cached locale string is used as lan; otherwise
    // language is sent in the lan slot.
    val lan = if (language.isNullOrBlank()) {
        LocaleUtils.getLanguageNLocalStrCached()
    } else {
        language
    }

    // The lambda reads its fields back from params rather than from the locals above, so the
    // encoded bytes match whatever params holds when it runs.
    val publicParams = PublicParams(
        versionName,
        versionCode,
        did,
        lan,
        PhoneUtils.getCountryCode(context),
        DeviceUtils.getPackageName(context),
        gender
    ) { params, contentType ->
        val pubParams = PubPara(
            params.versionName,
            params.versionCode,
            params.did ?: "",
            OSType.OS_TYPE_ANDROID,
            "",
            android.os.Build.VERSION.SDK_INT.toString(),
            params.lan,
            params.packageName ?: "",
            params.countryCode,
            params.gender
        )
        when (contentType) {
            ContentType.PROTOBUF -> {
                pubParams.encode()
            }

            ContentType.JSON -> {
                // toByteArray on the JSON string uses Kotlin's default UTF-8 charset.
                PBToJson.toJson(pubParams).toByteArray()
            }
        }
    }

    return publicParams
}

fun generateRequestControl(
    seqId: Long,
    service: String,
    method: String,
    compressType: CompressType,
    reason: RPCReason,
    routeKey: String,
    cryptoInfo: String?
): RequestControl {
    // The background flag is fixed when this object is created, but timeoutMs is read from
    // ConfigHolder only when the lambda serializes. routeKey and reason come straight from this
    // function's arguments, not from data.
    val requestControl = RequestControl(
        seqId,
        service,
        method,
        cryptoInfo,
        compressType,
        !ActivityHelper.isAppForeground(),
        reason,
    ) { data, contentType ->
        val reqControl = ReqControl(
            data.service,
            data.method,
            data.seqId,
            routeKey,
            ConfigHolder.appNetConfig.timeoutMs,
            data.cryptoInfo ?: "",
            data.compressType,
            data.isAppBackground,
            reason
        )
        when (contentType) {
            ContentType.PROTOBUF -> {
                reqControl.encode()
            }

            ContentType.JSON -> {
                // JSON output is written through the ReqControl class explicitly, while public
                // params use toJson.
                PBToJson.toJsonAs(reqControl, ReqControl::class.java)
                    .toByteArray()
            }
        }
    }

    return requestControl
}
