/*
 * Tracks the single current call as a CallState and moves it through RINGING, CALLING, TALKING and
 * IDLE. These changes come from local calls (routeCall, startCall, stopCall) and from
 * call-operation pushes decoded in handleCallOperate. Each status change goes through
 * notifyStatus, which stamps the talk start time, informs the primary and secondary weakly held
 * listeners and cancels pending timeouts. Timeouts are posted on a main-looper Handler that
 * notifyStatus and endCall clear completely. Media setup and teardown go through
 * VideoCallController, and analytics events are sent for cancel, reject, end, missed calls and
 * channel joins.
 */
package com.veldelin.module.service.call

import android.os.Handler
import android.os.Looper
import analytics.events.StatisticUtil
import app.analytics.ContextHolder
import app.device.ToastUtil
import analytics.EventLogger
import push.PushEventListener
import resources.R
import app.rtc.VideoCallController
import channel3.CallMsgDispatcher
import app.api2.ApiServiceProvider
import com.veldelin.module.service.call.api.CallApi
import app.call.CallState
import com.veldelin.module.service.call.api.CallOPer
import com.veldelin.module.service.call.model.AgoraCallModel
import com.veldelin.module.service.call.model.CallRouterModel
import com.veldelin.module.service.call.model.CallStatus
import com.veldelin.module.service.call.model.CallType
import com.veldelin.module.service.notification.NotificationListener
import com.evmevik.common.utils.ServiceLocatorHolder
import com.evmevik.nettier.publish.response.ResponseEntry
import com.o2.main.proto.local.PbLocalCallSoundAction
import com.o2.main.proto.local.PbLocalCallSoundReq
import com.o2.main.proto.local.PbLocalMsgType
import com.o2.main.proto.net.PbCallAction
import com.o2.main.proto.net.PbCallOpNotice
import com.o2.main.proto.net.PbPushEvent
import okio.ByteString
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference

/**
 * 通话管理类
 * @property callState 当前通话状态
 * @property notificationBar 通话通知栏
 * @property listener 回调
 */
class CallManager: CallService, PushEventListener {

    /**
     * Null until routeCall runs; after endCall it keeps the last call with status IDLE, which
     * isActive treats as no call.
     */
    private var callState: CallState? = null
    private var notificationBar: CallUiListener? = null
    /**
     * Held weakly so a screen registered here is not kept alive; once collected, get() returns
     * null and that listener simply stops receiving updates.
     */
    private var listener: WeakReference<CallStateListener>? = null
    private var secondaryListener: WeakReference<CallStateListener>? = null
    /**
     * Carries both timeout tasks; removeCallbacksAndMessages(null) in cancelTimeouts and endCall
     * drops everything posted here, not only these two tasks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registers this instance with the notification listener and the call message dispatcher at
     * construction, so call pushes and IM call-state queries reach it from then on.
     */
    init {
        // 注册通话操作推送监听
        ServiceLocatorHolder.get(NotificationListener::class.java).onNotificationReceived(this)
        // 注册 IM 本地通话状态消息处理
        ServiceLocatorHolder.get(CallMsgDispatcher::class.java)
            .addHandler(CallMsgHandler())
    }

    /**
     * Posted only on the calling side, 30 s after routing; it only shows a toast and leaves the
     * call state unchanged.
     */
    private val ringTimeoutTask: () -> Unit = {
        val text = ServiceLocatorHolder.get(ContextHolder::class.java).context
            .getString(R.string.message)
        ToastUtil.showToast(text)
    }

    // 超时：结束通话并上报未接听
    private val callTimeoutTask: () -> Unit = {
        stopCall(true)
        reportCallMissed()
    }

    /**
     * The caller (role 0) gets a 30 s toast and a 60 s timeout, while the ringing receiver gets
     * only the 60 s timeout. Any later notifyStatus cancels both, so the timeout fires only if the
     * status does not change within that minute.
     */
    private fun scheduleTimeouts(isCallSide: Boolean) {
        if (isCallSide) {
            handler.postDelayed(ringTimeoutTask, 30_000)
        }
        handler.postDelayed(callTimeoutTask, 60_000)
    }

    private fun cancelTimeouts() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Every status update passes here. startTime is reset only on TALKING, so durations count from
     * connection. Cancelling timeouts at the end means reaching TALKING or IDLE stops the pending
     * ring and missed-call tasks.
     */
    private fun notifyStatus(status: CallStatus) {
        callState?.status = status
        if (status == CallStatus.TALKING) {
            callState?.startTime = System.currentTimeMillis()
        }
        // Passes the same CallState object held in callState, so listeners also observe later
        // changes made to it.
        listener?.get()?.updateState(callState)
        secondaryListener?.get()?.updateState(callState)
        cancelTimeouts()
    }

    /**
     * 推送消息回调：通话接受、拒绝、中断
     */
    override fun handleCallOperate(data: ByteString) {
        val operateEvent = PbCallOpNotice.ADAPTER.decode(data)
        // Drops notices whose call id differs from the current call. RECEIVE passes regardless of
        // call id, but no branch below handles it, so it falls into else.
        if (operateEvent.action != PbCallAction.PbCallAction_RECEIVE && operateEvent.call_id != callState?.callId)  return

        when (operateEvent.action) {
            // 对方接听
            PbCallAction.PbCallAction_ACCEPT -> {
                // Audio calls join the RTC channel only now. Video callers already joined in
                // routeCall, so for them only the status moves to TALKING.
                callState?.let {
                    if (it.callType == CallType.AUDIO) {
                        startMedia(it)
                    } else {
                        notifyStatus(CallStatus.TALKING)
                    }
                    listener?.get()?.onCancelled()
                    secondaryListener?.get()?.onCancelled()
                }
            }

            // 通话被挂断
            PbCallAction.PbCallAction_HAND_UP -> {
                // The dimension depends on role: role 0 (the side that placed the call) reports
                // "receiver_end", and any other role reports "sender_send".
                callState?.let { state ->
                    if (state.role == 0)
                    reportCallEnd("receiver_end")
                    else
                    reportCallEnd("sender_send")
                }
                // Must follow the report, because reportCallEnd skips the event once the status is
                // IDLE.
                endCall()
                listener?.get()?.reset()
                secondaryListener?.get()?.reset()
            }

            // 通话被动中断
            PbCallAction.PbCallAction_LEAVE -> {
                // Reported before endCall for the same reason; the duration is measured from
                // startTime.
                reportCallEnd("auto")
                endCall()
                listener?.get()?.reset()
                secondaryListener?.get()?.reset()
            }

            // 通话被拒绝
            PbCallAction.PbCallAction_REJECT -> {
                // REJECT and BUSY both end the call and call onAccepted on the listeners; BUSY
                // also shows a toast.
                endCall()
                listener?.get()?.onAccepted()
                secondaryListener?.get()?.onAccepted()
            }

            // 对方忙线
            PbCallAction.PbCallAction_BUSY -> {
                endCall()
                listener?.get()?.onAccepted()
                secondaryListener?.get()?.onAccepted()
                ToastUtil.showToast(ServiceLocatorHolder.get(ContextHolder::class.java).context.getString(R.string.title))
            }

            // 通话方主动取消通话
            PbCallAction.PbCallAction_CANCEL -> {
                endCall()
                listener?.get()?.onRejected()
                secondaryListener?.get()?.onRejected()
            }

            else -> {}
        }
    }

    /**
     * Identifies the push event type this listener handles.
     */
    override fun event(): PbPushEvent {
        return PbPushEvent.PbPushEvent_CALL_OPERATE
    }

    /**
     * 结束通话
     */
    override fun stopCall(isTimeout: Boolean) {
        // With no call state nothing is sent to the server, but the listeners below still get
        // onRejected.
        callState?.run {
            // Because run is inline, this return exits stopCall itself, so an idle call also skips
            // the onRejected notifications after the block.
            if (status == CallStatus.IDLE) return
            // Reported before endCall, while status still shows which phase is being abandoned.
            reportCallAbandon()
            var operation = CallOPer.START
            // Maps the phase to a server operation: TALKING gives HANG_UP; CALLING gives TIMEOUT
            // or CANCEL depending on isTimeout; RINGING gives REJECT; anything else gives HANG_UP.
            // For example, the 60 s task firing on a caller still in CALLING sends TIMEOUT.
            when (status) {
                CallStatus.TALKING -> operation = CallOPer.HANG_UP
                CallStatus.CALLING -> operation = if(isTimeout) CallOPer.TIMEOUT else CallOPer.CANCEL
                CallStatus.RINGING -> operation = CallOPer.REJECT
                else -> operation = CallOPer.HANG_UP
            }
            // Both callbacks are empty and endCall runs right after enqueueing, so local teardown
            // does not wait for the server.
            ApiServiceProvider.getService(CallApi::class.java)
                .sendCallAction(
                    otherInfo.uid,
                    operation.value,
                    callId!!,
                    callType.value
                )
                .enqueue(object : Callback<ResponseEntry<AgoraCallModel>> {
                    override fun onFailure(call: Call<ResponseEntry<AgoraCallModel>>, t: Throwable) {
                    }

                    override fun onResponse(
                        call: Call<ResponseEntry<AgoraCallModel>>,
                        response: Response<ResponseEntry<AgoraCallModel>>
                    ) {
                    }

                })
            endCall()
        }
        listener?.get()?.onRejected()
        secondaryListener?.get()?.onRejected()
    }

    /**
     * 接受来电
     */
    override fun startCall(onStart: (() -> Unit)?, onError: ((Int, String) -> Unit)?) {
        // Sends ACCEPT and starts media only after the server returns a non-null callModel, which
        // supplies the token and room id that joinChannel requires.
        this@CallManager.callState?.let { state ->
            ApiServiceProvider.getService(CallApi::class.java)
                .sendCallAction(
                    state.otherInfo.uid,
                    CallOPer.ACCEPT.value,
                    state.callId,
                    state.callType.value
                )
                .enqueue(object : Callback<ResponseEntry<AgoraCallModel>> {
                    override fun onFailure(call: Call<ResponseEntry<AgoraCallModel>>, t: Throwable) {
                        // A network failure reports code 0. An HTTP error or an empty body reports
                        // the HTTP status code instead.
                        onError?.invoke(0, "")
                    }

                    override fun onResponse(
                        call: Call<ResponseEntry<AgoraCallModel>>,
                        response: Response<ResponseEntry<AgoraCallModel>>
                    ) {
                        if (!response.isSuccessful || response.body()?.data == null) {
                            onError?.invoke(response.code(), "")
                            return
                        }
                        // Replaces the model set in routeCall, so joinChannel uses the server's
                        // newly returned token and room.
                        state.callModel = response.body()!!.data!!
                        startMedia(state)
                    }
                })
            // Returns so that the -1 error below is reported only when there is no current call
            // state.
            return
        }
        // Only reached with no current call to accept.
        onError?.invoke(-1, "error")
    }

    /**
     * 开启呼叫移动式RTC
     */
    fun startMedia(state: CallState, status: CallStatus = CallStatus.TALKING) {
        // ui
        notificationBar?.showText(state.otherInfo.nickname ?: "nick")

        // VIDEO turns speakerphone and local mirror on; AUDIO turns both off.
        when (state.callType) {
            CallType.VIDEO -> {
                ServiceLocatorHolder.get(VideoCallController::class.java).setSpeakerphone(true)
                ServiceLocatorHolder.get(VideoCallController::class.java).setLocalMirror(true)
            }

            CallType.AUDIO -> {
                ServiceLocatorHolder.get(VideoCallController::class.java).setSpeakerphone(false)
                ServiceLocatorHolder.get(VideoCallController::class.java).setLocalMirror(false)
            }
        }

        // 是否开启媒体流
        ServiceLocatorHolder.get(VideoCallController::class.java).setDefaultSpeakerphone(if(state.callType != CallType.VIDEO) false else true)


        // Only audio calls make this setLocalMute(false, false) call.
        if (state.callType == CallType.AUDIO) {
            ServiceLocatorHolder.get(VideoCallController::class.java).setLocalMute(false, false)
        }

        // Requires callModel with non-null agoraToken and roomId. The join result is logged by
        // reportJoinChannel.
        ServiceLocatorHolder.get(VideoCallController::class.java).joinChannel(
            state.callModel!!.agoraToken!!,
            state.myInfo.uid,
            state.callModel!!.roomId!!,
            { code -> reportJoinChannel(state.callModel!!.roomId!!, code) },
            true, 0, 0
        )


        // Stored before notifyStatus so that the status update and listeners act on this state.
        this@CallManager.callState = state
        notifyStatus(status)
    }

    /**
     * 设置 ui 回调
     */
    override fun setCallUi(notificationBar: CallUiListener) {
        this.notificationBar = notificationBar
    }

    /**
     * 添加监听
     */
    override fun setListener(listener: CallStateListener?) {
        // Wrapping null yields a reference whose get() is null, so passing null clears the primary
        // listener.
        this.listener = WeakReference<CallStateListener>(listener)
    }

    /**
     * 添加第二个监听
     */
    override fun removeListener(listener: CallStateListener?) {
        // Stores the argument as the secondary listener, replacing any earlier one; null clears
        // it.
        this.secondaryListener = WeakReference<CallStateListener>(listener)
    }

    /**
     * 通话界面路由
     */
    override fun routeCall(routerModel: CallRouterModel) {
        // Type 1 means video; any other value means audio.
        val callType = if (routerModel.type == 1) CallType.VIDEO else CallType.AUDIO

        // myInfo and otherInfo must be non-null or this throws.
        val state = CallState(callType, routerModel.myInfo!!, routerModel.otherInfo!!, routerModel.callId, routerModel.role)
        state.callModel = routerModel.agora

        // Role 1 rings and waits up to 60 s. Role 2 goes straight to TALKING and joins media. Role
        // 0 places the call. Any other role sets no status and schedules no timeouts.
        when (routerModel.role) {
            1 -> {
                state.status = CallStatus.RINGING
                scheduleTimeouts(false)
            }

            2 -> {
                state.status = CallStatus.TALKING
                // startMedia stores this state and notifies TALKING, which stamps startTime.
                startMedia(state)
            }

            0 -> {
                // 发起呼叫：视频通话先启动媒体
                if (callType == CallType.VIDEO) {
                    // Video callers join the channel while still CALLING, so media runs before the
                    // other side answers.
                    startMedia(state, CallStatus.CALLING)
                }
                // Set after startMedia so that audio callers, which skip media here, also reach
                // CALLING; their media starts on the ACCEPT push.
                state.status = CallStatus.CALLING
                scheduleTimeouts(true)
            }
        }
        // Assigned for every role; for role 2 and video role 0, startMedia has already stored this
        // same object.
        callState = state
    }

    /**
     * 清理本地 state
     */
    fun endCall() {
        // Leaves callState in place with status IDLE, so getState still returns the last call
        // afterwards.
        notificationBar?.hide()
        handler.removeCallbacksAndMessages(null)
        ServiceLocatorHolder.get(VideoCallController::class.java).leaveChannel(null)
        notifyStatus(CallStatus.IDLE)
    }

    override fun getState(): CallState? {
        return callState
    }

    /**
     * True only while a state exists and is not IDLE.
     */
    override fun isActive(): Boolean {
        return callState !== null && callState?.status != CallStatus.IDLE
    }

    /**
     * Forwards the sound action to the IM side as a CALL_SOUND local message.
     */
    override fun setSoundAction(action: PbLocalCallSoundAction) {
        ServiceLocatorHolder.get(CallMsgDispatcher::class.java)
            .send(
                PbLocalMsgType.PbLocalMsgType_CALL_SOUND,
                PbLocalCallSoundReq(action)
            )
    }

    // 内部 api
    // 上报取消呼叫
    private fun reportCallCancel(startTime: Long, state: CallState) {
        // Whole seconds, truncated: 59 999 ms since startTime gives "59".
        val duration = (System.currentTimeMillis() - startTime) / 1000
        StatisticUtil.reportChatCallVoiceSenderCancel(
            toUid = state.otherInfo.uid,
            duration = duration.toString(),
            callId = state.callId
        )
    }

    // 上报通话结束
    private fun reportCallEnd(demension: String) {
        // Skipped once status is IDLE, so callers must report before endCall.
        callState?.let {
            if (it.status == CallStatus.IDLE) return
            val duration = ((System.currentTimeMillis() - it.startTime) / 1000).toString()
            StatisticUtil.reportChatCallVoiceEnd(
                toUid = it.otherInfo.uid,
                callId = it.callId,
                duration = duration,
                type = demension
            )
        }
    }

    // rtc 进频道返回码
    private fun reportJoinChannel(roomId: String, code: Int) {
        // Status is "1" only for code 0; for example, code 17 gives status "0" and code "17".
        EventLogger.event("rtc_join_channel")
            .put("from", "im_call")
            .put("room_id", roomId)
            .put("status", (if(code == 0) "1" else "0"))
            .put("code", code.toString())
            .send()
    }

    // 统计：响铃状态下，通话方拒绝接听
    private fun reportCallRejected(state: CallState) {
        StatisticUtil.reportChatCallVoiceReceiverReject(
            toUid = state.otherInfo.uid,
            callId = state.callId
        )
    }

    // 统计：按当前通话状态上报
    private fun reportCallAbandon() {
        // Reads the state through the CallService registered in ServiceLocatorHolder rather than
        // through the callState field.
        ServiceLocatorHolder.get(CallService::class.java).getState()?.let { state ->
            when(state.status) {
                CallStatus.TALKING -> {
                    // Role 0 gives "sender_send" here, the reverse of the mapping used for a
                    // HAND_UP push.
                    val dimension =
                        if(state.role == 0) "sender_send"
                        else "receiver_end"
                    reportCallEnd(dimension)
                }
                CallStatus.CALLING -> reportCallCancel(state.startTime, state)
                CallStatus.RINGING -> reportCallRejected(state)
                else -> return
            }
        }
    }

    // 上报未接听
    private fun reportCallMissed() {
        // When reached from callTimeoutTask, stopCall has already run, so the state is still
        // present but IDLE; a null state would send the text "null" for both fields.
        val state = callState
        StatisticUtil.reportChatCallVoiceTimeout(
            toUid = state?.otherInfo?.uid.toString(),
            callId = state?.callId.toString()
        )
    }
}
