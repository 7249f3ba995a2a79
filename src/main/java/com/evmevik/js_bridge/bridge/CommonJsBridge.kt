/*
 * Carries messages both ways between a page's JSBridge script and native code. The page signals
 * through callNative, and the bridge then pulls the page's queue as a JSON array. Each entry is
 * either a reply, matched by id to a stored callback, or a request, answered by the NativeResponse
 * registered under its name. Requests from native code wait in pendingRequests until register has
 * injected the script and set ready. Every outgoing message goes through sendToJs.
 */
package com.evmevik.js_bridge.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import app.analytics.Logger
import com.evmevik.common.ext.launchOnMain
import com.evmevik.common.utils.ServiceLocator
import com.evmevik.js_bridge.interfaces.IBridge
import com.evmevik.js_bridge.interfaces.NativeResponse
import com.evmevik.js_bridge.model.JsBridgeResponseModel
import com.evmevik.js_bridge.model.JsResponseBody
import com.evmevik.js_bridge.model.NativeRequestModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.apache.commons.text.StringEscapeUtils
import jsbridge.findLifecycleOwner
import jsbridge.readJsBridgeScript
import jsbridge.stripQuotes
import com.evmevik.js_bridge.isp.ISPJsBridge
import app.json.JsResponses
import app.json.JsonUtils
import handler.WeakHandler

/**
 * JavaScript 调用 Android 原生的入口
 */
open class CommonJsBridge(
    private val context: Context,
    private val bridge: IBridge
) {

    private companion object {
        private const val TAG = "CommonJsBridge"
        private const val NATIVE_REQUEST_MSG_WHAT = 19013921
    }

    /**
     * Set only after the injected script has run; until then requests from native code stay
     * queued.
     */
    @Volatile
    private var ready = false

    /** 队列是否已经处于发送状态 */
    @Volatile
    private var busy = false

    /**
     * Combined with the current time into outgoing ids such as android_3_<millis>; the page's
     * replies find their callbacks by that id.
     */
    private var idCounter: Long = 0L

    private val loggerLazy: Logger? by lazy {
        ServiceLocator.getOptional(Logger::class.java)
    }

    /**
     * Groups flushes together: scheduleFlush posts a message only when none is queued, and
     * handling it drains the whole queue.
     */
    private val messageHandler = WeakHandler(this) { msg ->
        when (msg.what) {
            NATIVE_REQUEST_MSG_WHAT -> flushRequests()
        }
    }

    private val pendingRequests = mutableListOf<NativeRequestModel>()

    /**
     * Registering a second handler under the same name replaces the first.
     */
    private var nativeResponses: HashMap<String, NativeResponse> = hashMapOf()

    fun registerResponse(response: NativeResponse) {
        nativeResponses[response.name()] = response
    }

    /**
     * Keyed by outgoing request id; each entry is removed once the page replies to that id.
     */
    private var callbacks: HashMap<String, ((Map<String, Any>?) -> Unit)?> = hashMapOf()

    /**
     * The page sends no payload here; the bridge fetches the messages itself.
     */
    @JavascriptInterface
    fun callNative() {
        fetchQueue()
    }

    /**
     * Answers on the same model, keeping its id and switching type to resp so the page can match
     * it. Unknown names get status 10000 with empty data, except isSupportMethod, which
     * buildMethodStatus answers.
     */
    private suspend fun dealRequest(responseModel: JsBridgeResponseModel) {
        val response = nativeResponses[responseModel.name]
        responseModel.type = "resp"
        if (response == null) {
            val body: JsResponseBody =
                if (isSupportMethod(responseModel.name)) {
                    buildMethodStatus(responseModel)
                } else {
                    JsResponseBody().apply {
                        status = 10000
                        data = emptyMap<String, Any>()
                    }
                }
            responseModel.data = JsResponses.instance.toMap(body)
            sendToJs(responseModel)
            return
        }

        // A failing response still answers the page, with the status of a call it cannot serve.
        val body = runCatching { response.body(responseModel.data) }.getOrElse {
            getLogger()?.e(TAG, "dealRequest error:${it.message}", it)
            JsResponseBody().apply {
                status = 10000
                data = emptyMap<String, Any>()
            }
        }
        responseModel.data = JsResponses.instance.toMap(body)
        sendToJs(responseModel)
    }

    /**
     * Copies and clears the queue first, so requests added while sending wait for the next round.
     * Each request gets a fresh id, and its callback is stored under that id before sending. A
     * failure on one request is caught alone, so the rest of the batch still goes out. Clearing
     * busy and calling scheduleFlush again starts a new round if more requests arrived.
     */
    @Synchronized
    private fun flushRequests() {
        if (pendingRequests.isNotEmpty()) {
            try {
                val batch = pendingRequests.toList()
                pendingRequests.clear()
                for (request in batch) {
                    kotlin.runCatching {
                        idCounter++
                        val requestModel = JsBridgeResponseModel().apply {
                            id = "android_${idCounter}_${System.currentTimeMillis()}"
                            callbacks[id] = request.callback
                            type = "req"
                            data = request.data
                            name = request.name
                        }
                        sendToJs(requestModel)
                    }
                }
            } catch (e: Exception) {
                getLogger()?.e(TAG, "dealRequest error:${e.message}", e)
            }
        }
        busy = false
        scheduleFlush()
    }

    /**
     * Marks each requested name with 1 if the ISPJsBridge service lists it and 0 if not. For
     * example, methods [a, b] with supported [a] gives {a: 1, b: 0}. Without that service every
     * name gets 0.
     */
    private fun buildMethodStatus(responseModel: JsBridgeResponseModel): JsResponseBody {
        val data = responseModel.data
        val methods = toStringList(data?.get("methods"))
        val supportedMethods = ServiceLocator.getOptional(ISPJsBridge::class.java)?.getList()

        val missingMethods = hashMapOf<String, Int>()
        for (method in methods) {
            missingMethods[method] = if (supportedMethods?.contains(method) == true) 1 else 0
        }

        return JsResponseBody().apply {
            this.data = mapOf("methods" to missingMethods)
        }
    }


    private fun getLogger(): Logger? = loggerLazy

    /**
     * The JSON is escaped so it can sit inside the single-quoted JS string literal passed to
     * JSBridge._handleMessage.
     */
    private fun sendToJs(model: JsBridgeResponseModel) {
        val json = JsonUtils.toJson(model)

        getLogger()?.d(TAG, "native call js: $json")

        launchOnMain {
            bridge.evaluateJavascript("javascript:JSBridge._handleMessage('%s')".format(StringEscapeUtils.escapeEcmaScript(json)))
        }
    }

    /**
     * Parse or dispatch errors are logged together with the raw input and are not rethrown.
     */
    fun handleResponse(result: String) {
        try {
            dispatchJsCall(result)
        } catch (t: Throwable) {
            getLogger()?.e(TAG, "handleResponse error:${t.message} $result", t)
        }
    }

    private fun isReadyToFlush(): Boolean {
        return ready && !busy && !messageHandler.hasMessages(NATIVE_REQUEST_MSG_WHAT)
    }

    private fun isSupportMethod(name: String): Boolean {
        return name == "isSupportMethod"
    }

    @JavascriptInterface
    fun register() {
        getLogger()?.d(TAG, "js call native to register")
        registerJs()
    }

    private fun scheduleFlush() {
        if (!isReadyToFlush()) {
            return
        }
        if (pendingRequests.isEmpty()) {
            return
        }

        // Marked busy before posting, so a second enqueue before the handler runs posts no extra
        // message.
        busy = true

        messageHandler.let {
            messageHandler.sendEmptyMessage(NATIVE_REQUEST_MSG_WHAT)
        }
    }

    private fun dispatchJsCall(json: String) {
        getLogger()?.d(TAG, "js call native: $json")

        // evaluateJavascript returns a JSON value, so the array may arrive as a quoted, escaped
        // string. If direct parsing fails, the text is unescaped and unquoted and then parsed
        // again.
        val responseModels = try {
            JsonUtils.fromJsonArray(json, JsBridgeResponseModel::class.java)
        } catch (t: Exception) {
            val stringEscapeUtils = StringEscapeUtils.unescapeJava(json)
            val stripQuotes = stringEscapeUtils.stripQuotes()
            JsonUtils.fromJsonArray(stripQuotes, JsBridgeResponseModel::class.java)
        }

        responseModels?.forEach {
            parseModel(it)
        }
    }

    /**
     * Work runs in the lifecycle scope of the context's owner, so it is cancelled with that owner;
     * without an owner it falls back to GlobalScope. A reply with an unknown id does nothing.
     */
    private fun parseModel(responseModel: JsBridgeResponseModel) {
        context.findLifecycleOwner()?.lifecycleScope?.launch {
            kotlin.runCatching {
                if (responseModel.isResponse) {
                    val callbackFunction = callbacks[responseModel.id]
                    callbackFunction?.invoke(responseModel.data)
                    callbacks.remove(responseModel.id)
                } else {
                    dealRequest(responseModel)
                }
            }.onFailure { getLogger()?.e(TAG, "parseModel error:${it.message}", it) }
        } ?: GlobalScope.launch {
            kotlin.runCatching {
                if (responseModel.isResponse) {
                    val callbackFunction = callbacks[responseModel.id]
                    callbackFunction?.invoke(responseModel.data)
                    callbacks.remove(responseModel.id)
                } else {
                    dealRequest(responseModel)
                }
            }.onFailure { getLogger()?.e(TAG, "parseModel error:${it.message}", it) }
        }
    }

    /**
     * The script's result is passed to handleResponse.
     */
    private fun fetchQueue() {
        launchOnMain {
            bridge.evaluateJavascript("javascript:JSBridge._fetchMessageQueue()") { if (it != null) handleResponse(it) }
        }
    }

    private fun toStringList(value: Any?): List<String> {
        val result = mutableListOf<String>()
        if (value != null && value is List<*>) {
            result.addAll(value as List<String> )
        }
        return result
    }

    /**
     * Only when the script has run does the completion callback announce registration, set ready
     * and flush requests queued before it.
     */
    private fun registerJs() {
        launchOnMain {
            bridge.evaluateJavascript(
                "javascript:${
                    context.readJsBridgeScript()
                }"
            ) {
                getLogger()?.d(TAG, "register js code successfully")
                notifyRegistered()
                ready = true
                scheduleFlush()
            }
        }
    }

    /**
     * Sent straight through sendToJs, not the queue, and no callback is stored for this id.
     */
    private fun notifyRegistered() {
        val callback = JsBridgeResponseModel().apply {
            type = "req"
            name = "onRegisterCallback"
            idCounter++
            id = "android_${idCounter}_${System.currentTimeMillis()}"
            data = emptyMap<String, Any>()
        }
        sendToJs(callback)
    }

    /**
     * May be called before registration; the request then waits until ready is set.
     */
    fun enqueueRequest(name: String, data: Map<String, Any>?, callback: ((Map<String, Any>?) -> Unit)?) {
        pendingRequests.add(
            NativeRequestModel().apply {
                this.name = name
                this.data = data
                this.callback = callback
            }
        )
        scheduleFlush()
    }
}
