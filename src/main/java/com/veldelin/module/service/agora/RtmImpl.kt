/*
 * Wraps a real-time messaging client behind ISPRtm, with this object as both the client listener
 * and the listener for every channel it creates. The setup method creates the client. joinRoom
 * then fetches a token over the API and logs in when loggedIn is false, and after that it creates
 * and joins a channel and stores it under its room id. The channels map and the loggedIn flag are
 * the shared state that leaveRoom, logout, sendMsg and destroy read and change. Incoming messages
 * go to a weakly held delegate, and token expiry events fetch a new token for the client.
 */
package com.veldelin.module.service.agora

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import analytics.EventLogger
import com.lorvetor.feature_common_base.utils.PLog
import com.evmevik.appjoint.core.ServiceProvider
import com.evmevik.common.utils.concurrent.ExecutorUtils
import com.evmevik.nettier.publish.response.ResponseEntry
import com.veldelin.module.common.pref.SharedPreferencesUtils
import com.veldelin.module.config.AppConfig
import app.api2.ApiServiceProvider
import com.veldelin.module.service.agora.model.RtmTokenModel
import com.veldelin.module.service.channel_msg.handler.RtmChannelMsgHandler
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.jni.JOIN_CHANNEL_ERR
import io.agora.rtm.jni.LOGIN_ERR_CODE
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

@ServiceProvider
class RtmImpl : ISPRtm, RtmChannelListener, RtmClientListener {

    companion object {
        private const val TAG = "RtmImpl"
        private const val PREF_ACCOUNT_UID = "account.uid"
    }

    /**
     * Starts a leave for each joined room with an empty callback. Each entry is removed and
     * released later, and only if its leave succeeds. The login session and loggedIn are not
     * touched.
     */
    override fun destroy() {
        Log.i(TAG, "rtm destroy")
        channels.forEach {
            leaveRoom(it.key) {}
        }
    }

    private var client: RtmClient? = null
    private var delegate: WeakReference<RtmDelegate>? = null
    /**
     * Gets an entry only after a join succeeds, and loses it after a successful leave or a logout.
     */
    private var channels = ConcurrentHashMap<String, RtmChannel>()//roomId与rtm_channel
    /**
     * Set by the login callbacks on the main thread and cleared by logout. When it is true,
     * joinRoom skips the token fetch and the login step.
     */
    private var loggedIn = false
    /**
     * Account id of the last successful login, assigned on the main thread.
     */
    private var uid: String? = null

    /**
     * Login results, channel releases and leave or logout callbacks are posted through this
     * main-thread handler. Join results are not posted; they are invoked directly from the
     * client's callback.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * An exception while creating the client is logged and swallowed, which leaves client null.
     * With client null, login never calls its callback and realJoinRoom reports false.
     */
    override fun setup(context: Context) {
        try{
            client = RtmClient.createInstance(
                context,
                AppConfig.instance.accessKey,
                this@RtmImpl
            )
            // getExternalFilesDir can return null, and in that case setLogFile is skipped.
            context.getExternalFilesDir("rtm")?.run {
                client?.setLogFile("${absolutePath}${File.separator}rtm.log")
            }
            PLog.info(TAG, "setup success")
        }catch (e:Exception){
            PLog.error(TAG, "setup rtmError", e)
        }

    }

    /**
     * Even a null delegate is wrapped. Then get() returns null and incoming messages are dropped,
     * just as they are once the delegate has been collected.
     */
    override fun setDelegate(delegate: RtmDelegate?) {
        this.delegate = WeakReference(delegate)
    }

    override fun joinRoom(roomId: String, callback: (success: Boolean) -> Unit) {
        PLog.info(TAG, "begin joinRoom")
        // Logging in happens only when this object's loggedIn flag is false, so a room join may
        // cost one token request and one login.
        if (!loggedIn) {
            // 获取 token
            ApiServiceProvider.getService(AgoraApi::class.java).getRtmToken("rtm")
                .enqueue(object : Callback<ResponseEntry<RtmTokenModel>> {
                    override fun onFailure(call: Call<ResponseEntry<RtmTokenModel>>, t: Throwable) {
                        PLog.info(TAG, "joinRoom $roomId rtmToken fail")
                        callback(false)
                    }

                    override fun onResponse(
                        call: Call<ResponseEntry<RtmTokenModel>>,
                        response: Response<ResponseEntry<RtmTokenModel>>
                    ) {
                        PLog.info(TAG, "joinRoom $roomId rtmToken success")
                        // Login needs both an HTTP success and a non-empty token. A failed status,
                        // a missing body or an empty token each report false. The uid falls back
                        // to an empty string when no account uid is saved.
                        if (response.isSuccessful && response.body()?.data?.token?.isNotEmpty() == true) {
                            login(
                                uid = SharedPreferencesUtils.getString(PREF_ACCOUNT_UID, null) ?: "",
                                token = response.body()!!.data!!.token!!,
                                callback = {
                                    PLog.info(TAG, "joinRoom $roomId login success-> $it")
                                    if (it) {
                                        // Runs only when login reports true, which includes the
                                        // already-logged-in case.
                                        realJoinRoom(roomId, callback)
                                    } else callback(false)
                                }
                            )
                        } else callback(false)
                    }
                })

        } else {
            PLog.info(TAG, "joinRoom $roomId had login")
            realJoinRoom(roomId, callback)
        }
    }

    private fun realJoinRoom(
        roomId: String,
        callback: (success: Boolean) -> Unit
    ) {
        // Null when there is no client. A new channel object is created on every call, even for a
        // room already held in channels.
        val channel = client?.createChannel(roomId, this@RtmImpl)
        PLog.info(TAG, "join room -> $roomId")
        if (channel == null) {
            PLog.info(TAG, "no channel -> $roomId")
            callback(false)
        } else {
            PLog.info(TAG, "create channel -> $roomId")
            channel.join(object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    channels[roomId] = channel
                    callback(true)
                    PLog.info(TAG, "join room -> $roomId success")
                }

                override fun onFailure(info: ErrorInfo?) {
                    // An already-joined error is reported as success, but this new channel is then
                    // neither stored in channels nor released.
                    val have = info?.errorCode == JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_ALREADY_JOINED.swigValue()
                    callback(have)
                    if (!have) {
                        // Release is posted to the main thread rather than run inside the client
                        // callback.
                        handler.post { channel.release() }
                        EventLogger.event("rtm_join_room_error")
                            .put("reason", "${info?.errorCode ?: ""}")
                            .report()
                        // Error code 102 also triggers a full logout. That clears loggedIn, so the
                        // next joinRoom fetches a token and logs in again.
                        if (info?.errorCode == 102) logout {  }
                    }

                    PLog.info(TAG, "join room -> $roomId fail, code-> ${info?.errorCode}")
                }
            })

        }
    }

    /**
     * When roomId has no entry, nothing happens and the callback is never called. If leave fails,
     * the channel stays in the map unreleased, but the callback still runs.
     */
    override fun leaveRoom(
        roomId: String,
        callback: () -> Unit
    ) {
        channels[roomId]?.run {
            leave(object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    channels.remove(roomId)
                    handler.post {
                        this@run.release()
                        callback()
                    }
                }

                override fun onFailure(info: ErrorInfo?) {
                    handler.post { callback() }
                }
            })
        }
    }

    override fun login(
        uid: String,
        token: String,
        callback: (Boolean) -> Unit
    ) {
        PLog.info(TAG, "login begin")
        client?.login(token, uid, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                // uid and loggedIn are set on the main thread before the callback runs, so the
                // callback already sees the logged-in state.
                handler.post {
                    this@RtmImpl.uid = uid
                    loggedIn = true
                    callback(true)
                }
                PLog.info(TAG, "login success")
            }

            override fun onFailure(info: ErrorInfo?) {
                PLog.info(TAG, "login fail-> ${info?.errorCode}")
                handler.post {
                    // An already-logged-in error counts as success. Any other error sets loggedIn
                    // to false, reports false and records an analytics event with the error code.
                    val alreadyLoggedIn =
                        info?.errorCode == LOGIN_ERR_CODE.LOGIN_ERR_ALREADY_LOGGED_IN.swigValue()
                    loggedIn = alreadyLoggedIn
                    callback(alreadyLoggedIn)
                    if (!alreadyLoggedIn) {
                        EventLogger.event("rtm_login_error")
                            .put("reason", "${info?.errorCode ?: ""}")
                            .report()
                    }
                }
                PLog.info(TAG, "login uid -> $uid, error -> $info")
            }

        })
    }

    /**
     * loggedIn is cleared at once, before the background work. So a joinRoom called during logout
     * will fetch a token and log in again.
     */
    override fun logout(callback: () -> Unit) {
        loggedIn = false
        ExecutorUtils.runOnBack {
            channels.forEach { channel ->
                channel.value?.run {
                    // Leave is requested and the channel is released right away, without waiting
                    // for the leave result.
                    leave(object : ResultCallback<Void> {
                        override fun onSuccess(result: Void?) {}

                        override fun onFailure(info: ErrorInfo?) {}
                    })
                    release()
                }
            }
            // The map is emptied before the client logout is requested.
            channels.clear()
            // The callback is posted on the main thread whether logout succeeds or fails. If
            // client is null, the callback never runs.
            client?.logout(object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    handler.post(callback)
                }

                override fun onFailure(info: ErrorInfo?) {
                    handler.post(callback)
                }
            })
        }
    }

    /**
     * Does nothing when client is null or roomId has no joined channel. The send result is
     * ignored.
     */
    override fun sendMsg(roomId: String, msg: String) {
        client?.run {
            val channel = channels[roomId]
            val message = createMessage(msg)
            channel?.run {
                sendMessage(message, object : ResultCallback<Void> {
                    override fun onSuccess(result: Void?) {
                    }

                    override fun onFailure(info: ErrorInfo?) {

                    }
                })

            }
        }

    }

    override fun onMemberJoined(member: RtmChannelMember?) {

    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        PLog.info(TAG, "onConnectionStateChanged state-> $state, reason-> $reason")
        // When the reported state equals 1, a request with code 7 and an empty map goes through
        // RtmChannelMsgHandler.sendRequestOnMain. Other states are only logged.
        if (state == 1) {
            RtmChannelMsgHandler.sendRequestOnMain(7, HashMap())
        }
    }

    /**
     * Both expiry notifications go through renewToken, so there is one refresh path.
     */
    override fun onTokenExpired() {
        PLog.info(TAG, "onTokenExpired")
        renewToken()
    }

    override fun onPeersOnlineStatusChanged(peersStatus: MutableMap<String, Int>?) {

    }

    override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>?) {
        PLog.debug(TAG, "onAttributesUpdated")
    }

    override fun onMemberCountUpdated(count: Int) {

    }

    override fun onTokenPrivilegeWillExpire() {
        PLog.info(TAG, "onTokenPrivilegeWillExpire")
        renewToken()
    }

    /**
     * Uses the same token endpoint as joinRoom. A network failure or an empty token is ignored,
     * and the current token stays in use. The renewal outcome is only logged.
     */
    private fun renewToken() {
        ApiServiceProvider.getService(AgoraApi::class.java).getRtmToken("rtm")
            .enqueue(object : Callback<ResponseEntry<RtmTokenModel>> {
                override fun onFailure(call: Call<ResponseEntry<RtmTokenModel>>, t: Throwable) {}

                override fun onResponse(
                    call: Call<ResponseEntry<RtmTokenModel>>,
                    response: Response<ResponseEntry<RtmTokenModel>>
                ) {
                    if (response.isSuccessful && response.body()?.data?.token?.isNotEmpty() == true) {
                        client?.run {
                            renewToken(response.body()?.data?.token ?: "",
                                object : ResultCallback<Void> {
                                    override fun onSuccess(result: Void?) {
                                        PLog.info(TAG, "renewToken success")
                                    }

                                    override fun onFailure(info: ErrorInfo?) {
                                        PLog.info(TAG, "renewToken success")
                                    }
                                })
                        }
                    }
                }
            })
    }

    override fun onMemberLeft(member: RtmChannelMember?) {

    }

    override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
        PLog.info(TAG, "onMessageReceived text-> ${message?.text}")
        // Null or empty text is dropped. The channel id comes from the member and is null when the
        // member is null.
        if (message == null || message.text.isEmpty()) return
        delegate?.get()?.onMessageReceived(member?.channelId, message.text)
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        PLog.info(TAG, "onMessageReceived text-> ${message?.text}")
        if (message == null || message.text.isEmpty()) return
        // Peer messages reach the delegate with a null channel id, and peerId is not passed on.
        delegate?.get()?.onMessageReceived(null, message.text)
    }
}
