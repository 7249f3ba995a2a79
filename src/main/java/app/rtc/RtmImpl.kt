/*
 * Wraps an RTM client to log in, join and leave channels, send text to a joined channel and pass
 * received text to a listener. A join first fetches a token over Retrofit when not logged in, logs
 * in with the stored account uid, then creates and joins the channel. The loggedIn flag, uid and
 * channel map are shared by SDK callbacks, Retrofit callbacks, a TaskScheduler task and
 * main-thread posts. init must run first, because the other calls act through the client it
 * creates, and token expiry events trigger a fresh token fetch and renewal.
 */
package app.rtc

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.task.TaskScheduler
import app.util.LogUtils
import metrics.JoinMetrics
import analytics.EventLogger
import com.evmevik.nettier.publish.response.ResponseEntry
import com.veldelin.module.config.AppConfig
import com.veldelin.module.service.agora.model.RtmTokenModel
import com.veldelin.module.service.channel_msg.handler.RtmHandler
import account.AccountStore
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
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import app.api2.ApiServiceProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import core.AppHolder

class RtmImpl : SignalingClient, RtmChannelListener, RtmClientListener {
    /**
     * Null until init succeeds; calls made through it are skipped while it is null, and
     * joinChannel then reports false.
     */
    private var client: RtmClient? = null
    /**
     * Joined channels keyed by room id; entries are added only in JoinChannelCallback.onSuccess
     * and removed by a successful leave or by logoutAll, which touch it from SDK callbacks and
     * from the logout task.
     */
    private val channels = ConcurrentHashMap<String, RtmChannel>()
    /**
     * Held weakly, so a listener that is garbage collected stops receiving messages without being
     * unregistered; callers must keep their own strong reference.
     */
    private var listener: WeakReference<MessageListener>? = null
    /**
     * Set to true on login success or an already-logged-in failure, false on other failures and on
     * logout; isUserOnline uses it to skip the token fetch and login.
     */
    private var loggedIn: Boolean = false
    private var uid: String? = null
    /**
     * Posts results back to the main thread for login results, channel release and leave or logout
     * callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Creates the client with the app access key and this object as client listener; an exception
     * from creation is only logged and leaves client null.
     */
    override fun init(context: Context) {
        try {
            val configContext = context.createConfigurationContext(Configuration())
            client = RtmClient.createInstance(
                configContext,
                AppConfig.get().getAccessKey(),
                this
            )

            // The SDK log goes to rtm.log under the external rtm directory; if getExternalFilesDir
            // returns null, no log file is set.
            configContext.getExternalFilesDir("rtm")?.let { externalDir ->
                val logFile = "${externalDir.absolutePath}${File.separator}rtm.log"
                client?.setLogFile(logFile)
            }
            LogUtils.i("RtmImpl", "setup success")
            return
        } catch (e: Exception) {
            LogUtils.e("RtmImpl", "setup rtmError", e)
            return
        }
    }

    override fun setMessageListener(listener: MessageListener) {
        this.listener = WeakReference(listener)
    }

    /**
     * Joins roomId: when not logged in it fetches a token, logs in and joins through
     * JoinTokenCallback, otherwise it joins directly. The callback gets true only when the join
     * succeeds or the channel is already joined.
     */
    override fun isUserOnline(roomId: String, callback: (Boolean) -> Unit) {
        LogUtils.i("RtmImpl", "begin joinRoom")
        if (!loggedIn) {
            val apiService =
                ApiServiceProvider.getService(
                    AgoraTokenApi::class.java
                )
            apiService.fetchAgoraToken("rtm")
                .enqueue(JoinTokenCallback(roomId, this@RtmImpl, callback))
        } else {
            LogUtils.i("RtmImpl", "joinRoom $roomId had login")
            joinChannel(roomId, callback)
        }
    }

    /**
     * Logs in with token and uid. Results are posted to the main thread, where uid and loggedIn
     * are updated before callback runs, so the callback sees the new state.
     */
    override fun isUserInChannel(uid: String, token: String, callback: (Boolean) -> Unit) {
        LogUtils.i("RtmImpl", "login begin")
        client?.login(token, uid, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                mainHandler.post {
                    this@RtmImpl.uid = uid
                    loggedIn = true
                    callback.invoke(true)
                }
                LogUtils.i("RtmImpl", "login success")
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                LogUtils.i("RtmImpl", "login fail-> " + errorInfo?.errorCode)
                mainHandler.post {
                    // A failure carrying the already-logged-in code counts as success; any other
                    // failure, including a null errorInfo, reports false and sends rtm_login_error
                    // with the code as reason.
                    val success =
                        errorInfo != null && errorInfo.errorCode == LOGIN_ERR_CODE.LOGIN_ERR_ALREADY_LOGGED_IN.swigValue()
                    loggedIn = success
                    callback.invoke(success)
                    if (!success) {
                            EventLogger.event("rtm_login_error")
                                .param("reason", errorInfo?.errorCode?.toString() ?: "")
                                .send()
                    }
                }
                LogUtils.i(
                    "RtmImpl",
                    "login uid -> $uid, error -> $errorInfo"
                )
            }
        })
    }

    /**
     * Clears uid and loggedIn at once, so the next isUserOnline fetches a token again; leaving
     * channels and logging out run on a TaskScheduler task, and callback runs on the main thread
     * once the SDK answers logout.
     */
    override fun logout(callback: () -> Unit) {
        uid = null
        loggedIn = false
        TaskScheduler.execute {
            logoutAll(callback)
        }
    }

    /**
     * Acts only for a room in the map; if roomId has no entry nothing happens and callback is not
     * called.
     */
    override fun leaveRoom(roomId: String, callback: () -> Unit) {
        val channel = channels[roomId]
        if (channel != null) {
            channel.leave(object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    channels.remove(roomId)
                    mainHandler.post {
                        channel.release()
                        callback()
                    }
                }

                // On failure the channel stays mapped and unreleased, but callback still runs on
                // the main thread.
                override fun onFailure(errorInfo: ErrorInfo?) {
                    mainHandler.post { callback() }
                }
            })
        }
    }

    /**
     * Sends msg as a text message to a joined room with results ignored; if the room is not joined
     * the message is created but not sent.
     */
    override fun sendMessage(roomId: String, msg: String) {
        val rtmClient = client ?: return
        val channel = channels[roomId]
        val message = rtmClient.createMessage(msg)
        channel?.sendMessage(message, EmptySendCallback())
    }

    public override fun onAttributesUpdated(attributes: List<RtmChannelAttribute>) {
        LogUtils.d("RtmImpl", "onAttributesUpdated")
    }

    public override fun onConnectionStateChanged(state: Int, reason: Int) {
        LogUtils.i(
            "RtmImpl",
            "onConnectionStateChanged state-> " + state + ", reason-> " + reason
        )
        // Only state 1 is acted on; all other states and reasons are just logged.
        if (state == 1) {
            val data = HashMap<String, String>()
            RtmHandler.sendRtm(7, data, false)
        }
    }

    public override fun onMemberCountUpdated(i: Int) {
    }

    public override fun onMemberJoined(member: RtmChannelMember) {
    }

    public override fun onMemberLeft(member: RtmChannelMember) {
    }

    /**
     * Forwards non-empty channel text with the sender's channel id; a null or empty message, or a
     * listener that is unset or collected, drops it.
     */
    public override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
        val messageLen = message?.text?.length ?: 0
        LogUtils.i("RtmImpl", "onMessageReceived channel textLength=$messageLen")
        if (!(message == null || message.getText().length <= 0)) {
            val messageListener: MessageListener? = listener?.get()
            if (messageListener != null) {
                messageListener.onMessage(member?.getChannelId(), message.getText())
                return
            }
        }
    }

    /**
     * Peer messages are forwarded with a null channel id, and the sender uid is not passed on.
     */
    public override fun onMessageReceived(message: RtmMessage?, uid: String?) {
        val messageLen = message?.text?.length ?: 0
        LogUtils.i("RtmImpl", "onMessageReceived peer textLength=$messageLen")
        if (!(message == null || message.getText().length <= 0)) {
            val messageListener: MessageListener? = listener?.get()
            if (messageListener != null) {
                messageListener.onMessage(null, message.getText())
                return
            }
        }
    }

    public override fun onPeersOnlineStatusChanged(map: Map<String?, Int?>) {
    }

    /**
     * Expiry and imminent expiry both go through renewToken, which fetches a new token instead of
     * logging in again.
     */
    public override fun onTokenExpired() {
        LogUtils.i("RtmImpl", "onTokenExpired")
        renewToken()
    }

    public override fun onTokenPrivilegeWillExpire() {
        LogUtils.i("RtmImpl", "onTokenPrivilegeWillExpire")
        renewToken()
    }

    /**
     * Each channel is released right after leave is called, without waiting for the leave result;
     * the map is cleared before logout. If client is null, callback never runs.
     */
    private fun logoutAll(callback: () -> Unit) {
        for (ch in channels.values) {
            ch?.leave(EmptyLeaveCallback())
            ch?.release()
        }
        channels.clear()
        client?.logout(LogoutCallback(this, callback))
    }

    /**
     * Passes a fresh token to the client only when the HTTP call succeeds and the token is
     * non-empty; network failures and empty tokens are dropped silently.
     */
    private fun renewToken() {
        val apiService =
            ApiServiceProvider.getService(
                AgoraTokenApi::class.java
            )
        apiService.fetchAgoraToken("rtm")
            .enqueue(object : Callback<ResponseEntry<RtmTokenModel?>?> {
                override fun onFailure(call: Call<ResponseEntry<RtmTokenModel?>?>, t: Throwable) {}

                override fun onResponse(
                    call: Call<ResponseEntry<RtmTokenModel?>?>,
                    response: Response<ResponseEntry<RtmTokenModel?>?>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        val data = body?.data
                        val token = data?.token
                        if (!(body == null || token == null || token.length <= 0)) {
                            val rtmClient = client
                            if (rtmClient != null) {
                                rtmClient.renewToken(
                                    response.body()?.data?.token ?: "",
                                    RenewTokenCallback()
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * Creates a channel with this as channel listener and starts the join metric before joining;
     * JoinChannelCallback reports the time elapsed since startMs.
     */
    private fun joinChannel(roomId: String, callback: (Boolean) -> Unit) {
        val channel = client?.createChannel(roomId, this)
        LogUtils.i("RtmImpl", "join room -> $roomId")
        val startMs = System.currentTimeMillis()
        AppHolder.joinMetrics().start(roomId)
        if (channel != null) {
            LogUtils.i("RtmImpl", "create channel -> $roomId")
            channel.join(JoinChannelCallback(roomId, startMs, this, channel, callback))
        } else {
            LogUtils.i("RtmImpl", "no channel -> $roomId")
            callback.invoke(false)
        }
    }

    /**
     * Calls leaveRoom for every joined room with an empty callback; it does not log out or release
     * the client.
     */
    override fun destroy() {
        Log.i("RtmImpl", "rtm destroy")
        for ((key, _) in channels) {
            leaveRoom(key) {}
        }
    }

    /**
     * Handles the token response for isUserOnline. Example: a successful response with token "abc"
     * logs in with the stored account uid, or an empty string when none is stored, and a
     * successful login then calls joinChannel; an HTTP error, empty token or transport failure
     * calls callback(false).
     */
    class JoinTokenCallback(
        private val roomId: String,
        private val rtm: RtmImpl,
        private val callback: (Boolean) -> Unit
    ) : Callback<ResponseEntry<RtmTokenModel?>?> {
        override fun onResponse(
            call: Call<ResponseEntry<RtmTokenModel?>?>, response: Response<ResponseEntry<RtmTokenModel?>?>
        ) {
            LogUtils.i("RtmImpl", "joinRoom $roomId rtmToken success")
            if (response.isSuccessful) {
                val body = response.body()
                val data = body?.data
                val token = data?.token
                if (token != null && token.isNotEmpty()) {
                    val uid = AccountStore.get("account.uid",null)
                    rtm.isUserInChannel(uid?:"", response.body()!!.data!!.token!!) { success ->
                        LogUtils.i("RtmImpl", "joinRoom $roomId login success-> $success")
                        if (success) {
                            rtm.joinChannel(roomId, callback)
                        } else {
                            callback.invoke(false)
                        }
                    }
                    // Returning here keeps the false fallback below from firing after login has
                    // started.
                    return
                }
            }
            callback.invoke(false)
        }

        override fun onFailure(call: Call<ResponseEntry<RtmTokenModel?>?>, t: Throwable) {
            LogUtils.i("RtmImpl", "joinRoom $roomId rtmToken fail")
            callback.invoke(false)
        }
    }

    /**
     * Finishes the join metric and reports the result. On failure it posts a release of the
     * channel to the main thread and sends rtm_join_room_error.
     */
    class JoinChannelCallback(
        private val roomId: String,
        private val startTime: Long,
        private val rtm: RtmImpl,
        private val channel: RtmChannel,
        private val callback: (Boolean) -> Unit
    ) : ResultCallback<Void> {
        override fun onFailure(errorInfo: ErrorInfo?) {
            val success =
                errorInfo != null && errorInfo.errorCode == JOIN_CHANNEL_ERR.JOIN_CHANNEL_ERR_ALREADY_JOINED.swigValue()
            // Result code is 0 on success or already-joined, else the SDK code, or -1 when
            // errorInfo is null. Example: a join failing after 200 ms with code 5 records roomId,
            // 200, 5 and the description.
            AppHolder.joinMetrics().finish(roomId, System.currentTimeMillis() - startTime, if (success) 0 else errorInfo?.errorCode ?: -1, errorInfo?.errorDescription ?: "")
            // Already-joined counts as success, but this path does not add the channel to the map.
            callback.invoke(success)
            if (!success) {
                rtm.mainHandler.post { channel.release() }
                    EventLogger.event("rtm_join_room_error")
                        .param("reason", errorInfo?.errorCode?.toString() ?: "")
                        .send()
                // error 102 resets the login state
                if (errorInfo != null && errorInfo.errorCode == 102) {
                    rtm.logout { }
                }
            }
            LogUtils.i("RtmImpl", "join room -> $roomId fail, code-> ${errorInfo?.errorCode}")
        }

        override fun onSuccess(responseInfo: Void?) {
            AppHolder.joinMetrics().finish(roomId, System.currentTimeMillis() - startTime, 0)
            // Storing the channel here lets sendMessage, leaveRoom and logoutAll find it from now
            // on.
            rtm.channels[roomId] = channel
            callback.invoke(true)
            LogUtils.i("RtmImpl", "join room -> $roomId success")
        }
    }

    /**
     * Ignores send results, so sendMessage callers never learn of a failed send.
     */
    class EmptySendCallback : ResultCallback<Void> {
        override fun onFailure(errorInfo: ErrorInfo?) {
        }

        override fun onSuccess(responseInfo: Void?) {
        }
    }

    /**
     * Used by logoutAll, where leave outcomes are ignored.
     */
    class EmptyLeaveCallback : ResultCallback<Void> {
        override fun onFailure(errorInfo: ErrorInfo?) {
        }

        override fun onSuccess(responseInfo: Void?) {
        }
    }

    /**
     * Posts callback to the main thread whatever the logout outcome.
     */
    class LogoutCallback(
        private val rtm: RtmImpl,
        private val callback: () -> Unit
    ) : ResultCallback<Void> {
        override fun onFailure(errorInfo: ErrorInfo?) {
            rtm.mainHandler.post { callback() }
        }

        override fun onSuccess(responseInfo: Void?) {
            rtm.mainHandler.post { callback() }
        }
    }

    /**
     * Only logs; neither outcome changes any state here.
     */
    class RenewTokenCallback : ResultCallback<Void> {
        override fun onFailure(errorInfo: ErrorInfo?) {
            LogUtils.i("RtmImpl", "renewToken success")
        }

        override fun onSuccess(responseInfo: Void?) {
            LogUtils.i("RtmImpl", "renewToken success")
        }
    }
    companion object {
    }
}
