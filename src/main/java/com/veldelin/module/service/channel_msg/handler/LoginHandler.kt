package com.veldelin.module.service.channel_msg.handler

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.veldelin.module.config.AppConfig
import com.o2.main.proto.local.PbLocalLoginReq
import com.o2.main.proto.local.PbLocalLoginResp
import com.o2.main.proto.local.PbLocalMediaServiceResp
import com.o2.main.proto.local.PbLocalMsgType
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import app.task.TaskScheduler
import java.lang.ref.WeakReference

/**
 * Handles LOGIN messages to initiate TikTok authentication flow.
 * Requires an Activity context to launch the TikTok Auth SDK.
 */
class LoginHandler : ChannelMsgHandler {

    /**
     * Held weakly so the handler never keeps a destroyed Activity alive; attach must run before
     * login can build the auth API.
     */
    private var activityRef: WeakReference<android.app.Activity>? = null

    private lateinit var authApi: AuthApi

    /**
     * Holds the caller's callback between launching the auth flow and the deep-link result;
     * cleared once a response is sent.
     */
    private var pendingResult: ((ByteArray?) -> Unit)? = null

    private var codeVerifier: String? = null

    companion object {
        // Main thread handler for delivering results
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Handles incoming login requests and initiates the authentication flow.
     * Only processes login requests if type > 0, otherwise returns error.
     * 
     * @param data Protobuf encoded login request data
     * @param result Callback for delivering authentication result
     */
    override fun handleMessage(
        data: okio.ByteString,
        result: (ByteArray?) -> Unit
    ) {
        // A type of zero or less gets a -1 response; a type above one gets no response at all.
        val requestModel = PbLocalLoginReq.ADAPTER.decode(data)
        
        // If request type is invalid (<=0), return error immediately
        if (requestModel.type <= 0){
            val respModel = PbLocalLoginResp(-1)
            result.invoke(respModel.encodeByteString().toByteArray())
            return
        }

        if (requestModel.type == 1) {
            startLogin(requestModel.params,result)
        }
    }

    fun ensureAuthApi(): Boolean {
        if (!::authApi.isInitialized) {
            // Without a live Activity the API cannot be built, and callers report -1 instead of
            // launching the flow.
            val activity = activityRef?.get() ?: return false
            authApi = AuthApi(activity)
        }
        return true
    }

    fun startLogin(params: Map<String, String>, result: (ByteArray?) -> Unit) {
        try {
            if (!ensureAuthApi()) {
                sendResponse(-1, null, result)
                return
            }

            // A fresh verifier is generated for each attempt and kept, because the same value must
            // be returned alongside the auth code.
            codeVerifier = PKCEUtils.generateCodeVerifier()

            val request = AuthRequest(
                AppConfig.instance.CLIENT_KEY,
                "user.info.basic",
                AppConfig.instance.DEEP_LINK_SCHEME,
                codeVerifier ?: ""
            )

            authApi.authorize(request, AuthApi.AuthMethod.TikTokApp)
            // Stored only after the launch call returns, so an exception during launch answers
            // through the catch block and leaves no pending callback.
            pendingResult = result
        } catch (e: Exception) {
            sendResponse(-1, mapOf("code" to "-1", "errorMsg" to e.toString()), result)
        }
    }

    fun handleAuthResult(intent: Intent) {
        // Results arriving with no pending request are ignored, which also drops duplicate
        // deliveries.
        val currentResult = pendingResult ?: return
        if (ensureAuthApi()) {
            val authResponse = authApi.getAuthResponseFromIntent(intent,AppConfig.instance.DEEP_LINK_SCHEME)

            // Deliver the authorization code, or the error when none was returned
            authResponse?.let { response ->
                val authCode = response.authCode
                // An empty auth code means the flow failed, so the error code and message from the
                // response are forwarded instead.
                if (authCode.isNotEmpty()) {
                    sendResponse(0,
                        mapOf(
                            "code" to "1",
                            "authCode" to authCode,
                            "state" to (response.state ?: ""),
                            "redirectUri" to AppConfig.instance.DEEP_LINK_SCHEME,
                            "codeVerifier" to (codeVerifier ?: "")
                        ), currentResult)
                } else {
                    sendResponse(-1, mapOf("code" to "${response.errorCode}", "errorMsg" to "${response.errorMsg}"), currentResult)
                }
            } ?: sendResponse(-1, null, currentResult)


        } else {
            sendResponse(-1, null, currentResult)
        }
        // Cleared even when parsing yields no response, so a second result cannot reuse the same
        // callback.
        pendingResult = null
    }

    fun scheduleTimeout() {
        // Report a user cancel if no auth result arrived within one second
        TaskScheduler.shared.postDelayed({
            // Reads the callback when the delay ends, so a result delivered within the second has
            // already cleared it and no cancel is sent.
            val currentResult = pendingResult
            if (currentResult != null){
                sendResponse(-1, mapOf("code" to "-2", "errorMsg" to "User cancel"), currentResult)
                pendingResult = null
            }
        },1000)
    }

    fun sendResponse(resultCode: Int, map: Map<String, String>?, result: (ByteArray?) -> Unit) {
        val code = when (resultCode) {
            // Success is normalised to 1, so 0 and 1 both reach the caller as 1; other codes pass
            // through unchanged.
            0 -> 1
            else -> resultCode
        }
        var respModel = PbLocalMediaServiceResp(code)
        if (map != null) {
            respModel = respModel.copy(code, map)
        }
        // Replies are always delivered on the main thread, whatever thread the SDK callback ran
        // on.
        mainHandler.post {
            result.invoke(respModel.encodeByteString().toByteArray())
        }
    }

    fun attach(activity: android.app.Activity) {
        activityRef = WeakReference(activity)
        authApi = AuthApi(activity)
    }

    /**
     * Identifies this handler as the LOGIN message handler
     * @return LOGIN message type from PbLocalMsgType enum
     */
    override fun type(): PbLocalMsgType {
        return PbLocalMsgType.PbLocalMsgType_LOGIN
    }
}
