/*
 * Holds one call's fixed participants, id and mode, plus a uid, optional Agora model and a status
 * that starts IDLE.
 */
package com.veldelin.module.service.call.model

import com.veldelin.module.service.user.model.UserInfo

class CallState(
    val type: CallType,
    val myInfo: UserInfo,
    val otherInfo: UserInfo,
    val callId: String,
    val mode: Int,
) {
    var uid = 0L

    var agoraCallModel: AgoraCallModel? = null

    var status: CallStatus = CallStatus.IDLE
}
