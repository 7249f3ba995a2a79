/*
 * Holds a payment configuration that Gson parses from JSON with snake_case keys onto nullable
 * fields, so any key missing from the payload leaves its field null; only status can be reassigned
 * after parsing.
 */
package com.evmevik.pay.network.response

import com.google.gson.annotations.SerializedName
import com.evmevik.pay.model.ExtObj
import com.evmevik.pay.model.PayNativeListData
import com.evmevik.pay.model.QuickConfig

data class PayConfigResponse(
    @SerializedName("ui_type")
    val uiType: String?,

    @SerializedName("default_sdk_pay_type")
    val defaultSdkPayType: String?,

    @SerializedName("default_p_mid_group")
    val defaultPMidGroup: String?,

    @SerializedName("config")
    val configList: List<PayNativeListData>?,

    /**
     * 额外参数
     */
    @SerializedName("ext_obj")
    val extObj: ExtObj?,

    @SerializedName("status")
    var status: Int?,

    @SerializedName("quick_config")
    val quickConfig: QuickConfig?
)
