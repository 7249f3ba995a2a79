package app.call

import com.veldelin.module.service.call.model.AgoraCallModel
import com.veldelin.module.service.call.model.CallStatus
import com.veldelin.module.service.call.model.CallType
import com.veldelin.module.service.user.model.UserInfo

internal class CallState(
	val type: CallType,
	val myInfo: UserInfo,
	val otherInfo: UserInfo,
	val callId: String,
	val mode: Int,
) {
	/**
	 * A new call starts IDLE; connectedAt stays 0 and agoraModel stays null until they are set.
	 */
	var status: CallStatus = CallStatus.IDLE
	var connectedAt: Long = 0
	var agoraModel: AgoraCallModel? = null
}
