/*
 * Runs one call at a time: it keeps a single CallState, reacts to server call-operation pushes,
 * sends the user's accept and stop actions through CallApi, and joins or leaves the Agora channel.
 * startCall builds the state from the router model. Depending on the role, it either joins the
 * channel at once or arms main-thread timers. handle decodes pushes and then advances or resets
 * the state. Every path that ends a call goes through resetCall, which hides the notification bar,
 * drops pending timers, leaves the channel and sets the status to IDLE. Status changes go to a
 * weakly held delegate, and call ends are logged to statistics.
 */
package com.veldelin.module.service.call

import android.os.Handler
import android.os.Looper
import analytics.EventLogger
import com.lorvetor.module.R
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.common.host.ISPHostApp
import com.evmevik.common.utils.ISPService
import analytics.events.StatisticUtil
import com.veldelin.module.common.util.ToastUtil
import app.api2.ApiServiceProvider
import com.veldelin.module.service.agora.ISPAgora
import com.veldelin.module.service.call.api.CallApi
import com.veldelin.module.service.call.api.CallOPer
import com.veldelin.module.service.call.model.AgoraCallModel
import com.veldelin.module.service.call.model.CallRouterModel
import com.veldelin.module.service.call.model.CallState
import com.veldelin.module.service.call.model.CallStatus
import com.veldelin.module.service.call.model.CallType
import com.veldelin.module.service.channel_msg.ISPChannelMsg
import com.veldelin.module.service.notification.ISPNotification
import com.veldelin.module.service.notification.handler.INotificationHandler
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

@ServiceProvider
class CallImpl : ISPCall, INotificationHandler {

  /**
   * Held weakly so this service does not keep the delegate alive; once it is collected, every
   * delegateRef?.get()? call silently skips the notification.
   */
  private var delegateRef: WeakReference<ISPCallDelegate?>? = null

  /**
   * Null until the first startCall. After a call ends it stays set with status IDLE, because
   * resetCall only changes the status, so checks must look at both null and IDLE.
   */
  private var callState: CallState? = null

  private var notificationBar: ICallNotificationBar? = null

  /**
   * Posted only for the caller, after 30 s; it shows a toast and does not end the call.
   */
  private val busyTimer = {
    ToastUtil.showToast(ISPService.getService(ISPHostApp::class.java).context.getString(R.string.other_busy))
  }

  /**
   * Posted for both roles after 60 s. stopCall(true) sends TIMEOUT while CALLING or REJECT while
   * RINGING, and the report still reads callId from the state that was reset to IDLE.
   */
  private val timeOutTimer = {
    stopCall(true)
    reportTimeoutCall()
  }

  /**
   * Both timers share this main-thread handler, so removeCallbacksAndMessages(null) cancels all of
   * them at once.
   */
  private var handler = Handler(Looper.getMainLooper())

  init {
    ISPService.getService(ISPNotification::class.java)
      .addHandler(this)
    ISPService.getService(ISPChannelMsg::class.java)
      .addChannelMsgHandler(CallMsgHandler())
  }

  override fun event() = PbPushEvent.PbPushEvent_CALL_OPERATE

  /**
   * Pushes other than RECEIVE are dropped unless their call_id matches the current call. RECEIVE
   * passes that check but has no branch below, so it changes nothing here.
   */
  override fun handle(data: ByteString) {
    val notice = PbCallOpNotice.ADAPTER.decode(data)
    if (notice.action !=
      PbCallAction.PbCallAction_RECEIVE
    ) {
      if (notice.call_id != callState?.callId) {
        return
      }
    }

    when (notice.action) {
      PbCallAction.PbCallAction_REJECT -> {
        resetCall()
        delegateRef?.get()?.onCallRefused(
        )
      }

      // Mode 0 logs "receiver_end"; any other mode, or a null state, logs "sender_send". The
      // report must come before resetCall because it returns early once the status is IDLE.
      PbCallAction.PbCallAction_HAND_UP -> {
        reportCallEnd(
          if (callState != null && callState!!.mode == 0) {
            "receiver_end"
          } else {
            "sender_send"
          }
        )
        resetCall()
        delegateRef?.get()?.onCallHangedUp()
      }

      PbCallAction.PbCallAction_LEAVE -> {
        reportCallEnd("auto")
        resetCall()
        delegateRef?.get()?.onCallHangedUp()
      }

      PbCallAction.PbCallAction_BUSY -> {
        resetCall()
        delegateRef?.get()?.onCallRefused(
        )
        ToastUtil.showToast(ISPService.getService(ISPHostApp::class.java).context.getString(R.string.in_call_notice))
      }

      // Audio joins the channel only now; both paths then notify onCallIdle. beginCall needs
      // agoraCallModel with a token and roomId, and a null in either throws.
      PbCallAction.PbCallAction_ACCEPT -> {
        callState?.let {
          if (it.type == CallType.AUDIO) {
            beginCall(it, CallStatus.TALKING)
          } else {
            //视频通话在拨出时已加入频道，这里只更新状态
            this.updateCallStatus(
              CallStatus.TALKING
            )
          }
          delegateRef?.get()?.onCallIdle()
        }
      }

      PbCallAction.PbCallAction_CANCEL -> {
        resetCall()
        delegateRef?.get()?.onCallFailed()
      }

      else -> {}
    }
  }

  override fun setNotificationBar(notificationBar: ICallNotificationBar) {
    this.notificationBar = notificationBar
  }

  override fun setDelegate(
    delegate: ISPCallDelegate?
  ) {
    this.delegateRef =
      WeakReference<ISPCallDelegate?>(delegate)
  }

  /**
   * Type 1 means video and any other value means audio; myInfo and otherInfo must be non-null or
   * the !! throws.
   */
  override fun startCall(routerModel: CallRouterModel) {
    val type =
      if (routerModel.type == 1) {
        CallType.VIDEO
      } else {
        CallType.AUDIO
      }
    val callState = CallState(
      type,
      routerModel.myInfo!!,
      routerModel.otherInfo!!,
      routerModel.callId,
      routerModel.role
    )

    callState.agoraCallModel = routerModel.agora
    // Role 0 (caller) joins at once for video and arms both timers; role 1 (callee) only rings
    // with the 60 s timer; role 2 joins as TALKING. Any other role keeps the status from the
    // constructor and starts no timers.
    when (routerModel.role) {
      //主叫方
      0 -> {
        if (callState.type == CallType.VIDEO) {
          beginCall(callState, CallStatus.CALLING)
        }
        callState.status = CallStatus.CALLING
        // Must follow beginCall, because beginCall's status update clears every pending handler
        // callback and would cancel timers posted earlier.
        startTimeoutTimers(true)
      }

      //被叫方
      1 -> {
        callState.status = CallStatus.RINGING
        startTimeoutTimers(false)
      }

      //已接收
      2 -> {
        callState.status =
          CallStatus.TALKING
        beginCall(callState)
      }
    }

    this.callState = callState
  }

  override fun getState(): CallState? {
    return callState
  }

  override fun isInCall(): Boolean {
    return callState != null &&
      callState!!.status != CallStatus.IDLE
  }

  /**
   * Sends ACCEPT and, when the response carries an Agora model, stores it and joins as TALKING.
   * err receives 0 on a transport failure, the HTTP code when the request fails or data is null,
   * and -1 when there is no call state.
   */
  override fun acceptCall(
    suc: (() -> Unit)?,
    err: ((code: Int, msg: String?) -> Unit)?
  ) {
    callState?.let { state ->
      ApiServiceProvider.getService(CallApi::class.java)
        .sendCallAction(
          state.otherInfo.uid,
          CallOPer.ACCEPT.value,
          state.callId,
          state.type.value
        )
        .enqueue(
          object : Callback<ResponseEntry<AgoraCallModel>> {
            override fun onFailure(
              call: Call<ResponseEntry<AgoraCallModel>>,
              t: Throwable
            ) {
              err?.invoke(0, "")
            }

            override fun onResponse(
              call: Call<ResponseEntry<AgoraCallModel>>,
              response: Response<ResponseEntry<AgoraCallModel>>
            ) {
              val entry = response.body()
              val agoraCallModel = entry?.data
              if (!response.isSuccessful || agoraCallModel == null) {
                err?.invoke(response.code(), "")
                return
              }
              state.agoraCallModel =
                agoraCallModel
              beginCall(state)
            }
          }
        )
      return
    }

    err?.invoke(-1, "error")
  }

  /**
   * Wraps the action in a local protobuf request and passes it to the channel message service.
   */
  override fun playCallSound(action: PbLocalCallSoundAction) {
    val data = PbLocalCallSoundReq.Builder().also { builder ->
      builder.action = action
    }.build()
    ISPService.getService(ISPChannelMsg::class.java).sendMessage(
      PbLocalMsgType.PbLocalMsgType_CALL_SOUND,
      data
    )
  }

  /**
   * The return inside let leaves the whole method, so an IDLE call sends nothing and skips
   * onCallFailed. A null state skips the request but still notifies onCallFailed.
   */
  override fun stopCall(isTimeoutCancel: Boolean) {
    callState?.let { state ->
      if (state.status == CallStatus.IDLE) {
        return
      }
      var callOper: CallOPer = CallOPer.HANG_UP

      // Called before resetCall because it decides which statistic to send from the status, which
      // resetCall sets to IDLE.
      reportCurrentCall()

      // Maps the status to an operation: CALLING becomes TIMEOUT or CANCEL, RINGING becomes
      // REJECT, and TALKING or anything else stays HANG_UP.
      when (state.status) {
        CallStatus.CALLING -> {
          callOper = if (isTimeoutCancel) {
            CallOPer.TIMEOUT
          } else {
            CallOPer.CANCEL
          }
        }

        CallStatus.RINGING -> {
          callOper = CallOPer.REJECT
        }

        else -> {}
      }

      ApiServiceProvider.getService(
        CallApi::class.java
      ).sendCallAction(
        state.otherInfo.uid,
        callOper.value,
        state.callId!!,
        state.type.value
      ).enqueue(
        object : Callback<ResponseEntry<AgoraCallModel>> {
          override fun onFailure(
            call: Call<ResponseEntry<AgoraCallModel>>,
            t: Throwable
          ) {
          }

          override fun onResponse(
            call: Call<ResponseEntry<AgoraCallModel>>,
            response: Response<ResponseEntry<AgoraCallModel>>
          ) {
          }
        }
      )

      // Runs straight after enqueueing, so the local state is torn down without waiting for the
      // server's answer.
      resetCall()
    }
    delegateRef?.get()?.onCallFailed()
  }

  private fun resetCall() {
    notificationBar?.hide()
    handler.removeCallbacksAndMessages(null)
    ISPService.getService(ISPAgora::class.java).leaveChannel()
    this.updateCallStatus(
      CallStatus.IDLE
    )
  }

  /**
   * Shows the bar with the peer's nickname, or "nick" if it is null. Audio disables video and uses
   * the earpiece, while video enables video and the speakerphone. It then joins with the token,
   * our uid and roomId, and the join result code is passed to trackJoinChannel.
   */
  private fun beginCall(callState: CallState, status: CallStatus = CallStatus.TALKING) {
    notificationBar?.show(callState.otherInfo.nickname ?: "nick")
    when (callState.type) {
      CallType.AUDIO -> {
        ISPService.getService(ISPAgora::class.java).setInternalVideoEnabled(false)
        ISPService.getService(ISPAgora::class.java).enableLocalVideo(false)
      }

      CallType.VIDEO -> {
        ISPService.getService(ISPAgora::class.java).setInternalVideoEnabled(true)
        ISPService.getService(ISPAgora::class.java).enableLocalVideo(true)
      }

      else -> {}
    }
    ISPService.getService(ISPAgora::class.java).setDefaultSpeakerphone(
      callState.type == CallType.VIDEO
    )
    // Audio calls start with the microphone unmuted, whatever the last call left behind.
    if (callState.type == CallType.AUDIO) {
      ISPService.getService(ISPAgora::class.java).muteLocal(
        false,
        false
      )
    }

    ISPService.getService(ISPAgora::class.java).joinChannel(
      callState.agoraCallModel!!.agoraToken!!,
      callState.myInfo.uid,
      callState.agoraCallModel!!.roomId!!,
      {
        trackJoinChannel(callState.agoraCallModel!!.roomId!!, it)
      }, true
    )

    // Stored again because acceptCall and ACCEPT pass the state in, and updateCallStatus works on
    // the field.
    this.callState = callState
    this.updateCallStatus(status)
  }

  /**
   * Entering TALKING stamps uid with the current time in milliseconds, which reportCallEnd later
   * uses as the start time. Any status change also cancels the busy and timeout timers.
   */
  private fun updateCallStatus(status: CallStatus) {
    callState?.status = status
    if (status == CallStatus.TALKING) {
      this.callState?.uid = System.currentTimeMillis()
    }
    delegateRef?.get()?.onCallStateChanged(this.callState)
    this.clearPendingCallbacks()
  }

  private fun clearPendingCallbacks() {
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * Reads the state through the registered ISPCall service and chooses a report: TALKING logs a
   * call end, CALLING a sender cancel, RINGING a receiver reject.
   */
  private fun reportCurrentCall() {
    val call: ISPCall = ISPService.getService(ISPCall::class.java)
    val callState = call.getState()
    if (callState != null) {
      when (callState.status) {
        CallStatus.TALKING -> {
          reportCallEnd(if (callState.mode == 0) "sender_send" else "receiver_end")
        }

        CallStatus.CALLING -> {
          reportCallDuration(callState.uid, callState)
        }

        CallStatus.RINGING -> {
          reportRingingCancel(callState)
        }

        else -> {}
      }
    }
  }

  /**
   * Duration is whole seconds since uid. For example, talking began at 1,000,000 ms and now is
   * 1,065,500 ms, which gives 65 s after truncation.
   */
  private fun reportCallEnd(reason: String) {
    val state = callState
    if (state == null ||
      state.status == CallStatus.IDLE
    ) {
      return
    }

    val curTime = System.currentTimeMillis()
    val duration = (curTime - state.uid) / 1000
    StatisticUtil.reportChatCallVoiceEnd(
      toUid = state.otherInfo.uid,
      callId = state.callId,
      duration = duration.toString(),
      type = reason
    )
  }

  private fun reportCallDuration(
    startTime: Long,
    callState: CallState
  ) {
    val duration = (System.currentTimeMillis() - startTime) / 1000
    StatisticUtil.reportChatCallVoiceSenderCancel(
      toUid = callState.otherInfo.uid,
      duration = duration.toString(),
      callId = callState.callId
    )
  }

  private fun reportRingingCancel(callState: CallState) {
    StatisticUtil.reportChatCallVoiceReceiverReject(
      toUid = callState.otherInfo.uid,
      callId = callState.callId
    )
  }

  /**
   * The caller gets the 30 s busy toast plus the 60 s timeout; the callee only gets the 60 s
   * timeout.
   */
  private fun startTimeoutTimers(isSender: Boolean) {
    if (isSender) {
      handler.postDelayed(busyTimer, 30000L)
    }
    handler.postDelayed(timeOutTimer, 60000L)
  }

  /**
   * Join code 0 is logged as status "1", and any other code as "0" together with the raw code.
   */
  private fun trackJoinChannel(roomId: String, code: Int) {
    EventLogger
      .event("rtc_join_channel")
      .put("from", "im_call")
      .put("room_id", roomId)
      .put("status", if (code == 0) "1" else "0")
      .put("code", code.toString())
      .report()
  }

  /**
   * toString on a missing value gives the text "null" rather than throwing.
   */
  private fun reportTimeoutCall() {
    StatisticUtil.reportChatCallVoiceTimeout(
      toUid = callState?.otherInfo?.uid.toString(),
      callId = callState?.callId.toString()
    )
  }
}
