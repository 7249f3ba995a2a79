package app.call

import com.veldelin.module.service.call.model.AgoraCallModel
import com.veldelin.module.service.call.model.CallStatus
import com.veldelin.module.service.call.model.CallType
import com.veldelin.module.service.user.model.UserInfo

class CallState(
	val callType: CallType,
	val myInfo: UserInfo,
	val otherInfo: UserInfo,
	val callId: String,
	val role: Int,
) {
	/**
	 * A new call starts IDLE; startTime stays 0 and callModel stays null until they are set.
	 */
	var status: CallStatus = CallStatus.IDLE
	var startTime: Long = 0
	var callModel: AgoraCallModel? = null

	/**
	 * The other side of the call.
	 */
	val peer: UserInfo
		get() = otherInfo
}
