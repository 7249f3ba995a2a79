/*
 * Carries the parameters of one call: type, role and callId are kept as given, and three optional
 * JSON strings are parsed once, at construction, into the user and Agora fields below.
 */
package com.veldelin.module.service.call.model

import com.evmevik.common.utils.JsonUtils
import com.veldelin.module.service.user.model.UserInfo

class CallRouterModel(
    myInfoJson: String?,
    otherInfoJson: String?,
    agoraJson: String?,
    var type: Int,
    var role: Int,
    var callId: String,
) {

    var myInfo: UserInfo? = null
    var otherInfo: UserInfo? = null
    var agora: AgoraCallModel? = null

    init {
        myInfoJson?.let {
            myInfo = JsonUtils.fromJson(it, UserInfo::class.java)
        }
        otherInfoJson?.let {
            otherInfo = JsonUtils.fromJson(it, UserInfo::class.java)
        }
        agoraJson?.let {
            agora = JsonUtils.fromJson(it, AgoraCallModel::class.java)
        }
    }

    /**
     * Agora data is not checked, so a model with both users but a null agora still counts as
     * effective.
     */
    fun isEffective(): Boolean = myInfo != null && otherInfo != null

    override fun toString(): String {
        return "CallRouterModel(type=$type, role=$role, callId='$callId', myInfo=$myInfo, otherInfo=$otherInfo, agora=$agora)"
    }
}
