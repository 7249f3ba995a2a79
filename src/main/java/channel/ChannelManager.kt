/*
 * Routes method calls between native code and Dart over Flutter platform channels kept per binary
 * messenger. setupChannels builds two method channels and an event channel for a messenger and
 * marks it as the latest one. sendMethodTo picks a channel list by engine or by that latest
 * messenger and posts invokeMethod to the main looper. Calls from Dart arrive in onMethodCall and
 * go to the handler registered under the method name.
 */
package channel

import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Random
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref

class ChannelManager : MethodChannel.MethodCallHandler {
    companion object {
        @JvmField
        val instance = ChannelManager()

        fun getInstance(): ChannelManager = instance
    }

    private var retryIndex: Int = 0
    private var enabled = false

    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Weakly keyed, so an entry goes away once its messenger is collected; setupChannels replaces
     * the list on each call.
     */
    @Volatile
    private var channelsByMessenger = WeakHashMap<BinaryMessenger, ArrayList<MethodChannel>>()

    @Volatile
    private var messengerRef: WeakReference<BinaryMessenger>? = null

    @Volatile
    private var pendingCalls = WeakHashMap<BinaryMessenger, ArrayList<Any>>()

    @Volatile
    private var pendingResults = WeakHashMap<BinaryMessenger, ArrayList<Any>>()

    private var eventChannels = WeakHashMap<BinaryMessenger, EventChannel>()

    /**
     * Filled only once Dart listens on the event channel.
     */
    private var eventSinks = WeakHashMap<BinaryMessenger, EventChannel.EventSink>()

    /**
     * Keyed by handlerName; registering a second handler with the same name replaces the first.
     */
    @Volatile
    private var handlers = HashMap<String, ChannelHandler>()

    private val tag = "ChannelManager"

    private var maxRetry = 10
    private var retryDelay = 50L
    private var backoffFactor = 0.1
    private val random = Random()

    init {
        registerHandler(MultiMethodHandler())
    }

    fun registerHandler(handler: ChannelHandler) {
        handlers[handler.handlerName] = handler
    }

    /**
     * Runs the handler with no callback, so its reply is lost; an unknown name is skipped.
     */
    @Throws(IOException::class)
    fun callHandler(method: String, arguments: Any) {
        handlers[method]?.handle(arguments, null)
    }

    fun sendMethod(name: String, arguments: Any?, callback: ResultCallback?) {
        sendMethodTo(name, arguments, callback, null)
    }

    fun sendMethodTo(
        name: String,
        arguments: Any?,
        callback: ResultCallback?,
        engine: FlutterEngine?
    ) {
        var methodResult: MethodChannel.Result? = null
        callback?.run { methodResult = CallbackResult(this) }
        val methodResultRef = Ref.ObjectRef<MethodChannel.Result>().apply { element = methodResult }

        // Uses the engine's list if an engine is given, else the latest messenger's list, else the
        // map's first entry; when no list is found the callback is never called.
        val list = when {
            engine != null -> channelsByMessenger[engine.dartExecutor.binaryMessenger]
            channelsByMessenger.isNotEmpty() -> {
                messengerRef?.get()?.run { channelsByMessenger[this] }

                    ?: channelsByMessenger.entries.first().value

            }
            else -> null
        }
        // Platform channels must be used on the main thread. invokeMethod returns Unit, so
        // notImplemented runs only when the list has no channel at retryIndex.
        mainHandler.post {
            list?.run {
                (if (size > retryIndex) this else null)?.get(retryIndex)
                    ?.invokeMethod(name, arguments, methodResultRef.element)

                    ?: methodResultRef.element?.notImplemented()
            }
        }
        // A non-negative index resets to 0; only a negative one is stepped up.
        retryIndex = if (retryIndex >= 0) 0 else retryIndex.inc()
    }

    /**
     * Old entries for the messenger are dropped first, so repeated setup leaves one fresh set;
     * both method channels, suffixed 0 and 1, route to onMethodCall.
     */
    fun setupChannels(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channelsByMessenger.remove(flutterPluginBinding.binaryMessenger)
        eventChannels.remove(flutterPluginBinding.binaryMessenger)
        val arrayList = ArrayList<MethodChannel>()
        repeat(2) {
            val channel =
                MethodChannel(flutterPluginBinding.binaryMessenger, "library_service_method_channel_$it")
            channel.setMethodCallHandler(this)
            arrayList.add(channel)
        }

        channelsByMessenger[flutterPluginBinding.binaryMessenger] = arrayList

        messengerRef = WeakReference(flutterPluginBinding.binaryMessenger)

        val channel = EventChannel(flutterPluginBinding.binaryMessenger, "library_service_event_channel")
        channel
            .setStreamHandler(
                object : EventChannel.StreamHandler {
                    // onCancel leaves the stored sink in place.
                    override fun onListen(arguments: Any?, sink: EventChannel.EventSink) {
                        eventSinks[flutterPluginBinding.binaryMessenger] = sink
                    }

                    override fun onCancel(arguments: Any?) {
                    }
                }
            )

        eventChannels[flutterPluginBinding.binaryMessenger] = channel

        pendingCalls[flutterPluginBinding.binaryMessenger] = ArrayList()
    }

    /**
     * messengerRef is left as it is and may still point at this messenger.
     */
    fun teardownChannels(binding: FlutterPlugin.FlutterPluginBinding) {
        channelsByMessenger.remove(binding.binaryMessenger)
        eventChannels.remove(binding.binaryMessenger)
        eventSinks.remove(binding.binaryMessenger)

        pendingCalls.remove(binding.binaryMessenger)
    }

    fun unregisterHandler(handler: ChannelHandler) {
        handlers.remove(handler.handlerName)
    }

    /**
     * All three values apply together, and only when maxRetry is at least 5 and retryDelay at
     * least 50; setRetryPolicy(true, 3) changes nothing, not even enabled.
     */
    fun setRetryPolicy(enabled: Boolean, maxRetry: Int = 10, retryDelay: Long = 50) {
        if (maxRetry >= 5 && retryDelay >= 50L) {
            this.enabled = enabled
            this.maxRetry = maxRetry
            this.retryDelay = retryDelay
        }
    }

    @Throws(IOException::class)
    override fun onMethodCall(call: MethodCall, channelResult: MethodChannel.Result) {
        // An unknown method gets error code -1 on the raw channel result.
        val result = SafeResult(channelResult)
        val handler = handlers.get(call.method)
        if (handler != null) {
            handler.handle(call.arguments, result)
        } else
            channelResult
                .error(
                    "-1", "No handler for this call!",
                    "method->" + call.method + ", arguments->" + call.arguments
                )
    }

    /**
     * Forwards only the first reply, then drops the channel result so later calls do nothing; a
     * null error code is replaced since the channel needs a non-null code.
     */
    class SafeResult(var result: MethodChannel.Result?) : ResultCallback {
        override fun success(value: Any?) {
            result?.success(value)
            result = null
        }

        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
            result?.error(errorCode ?: "", errorMessage, errorDetails)
            result = null
        }

        override fun notImplemented() {
            result?.notImplemented()
            result = null
        }
    }

    /**
     * Lets Dart's reply to sendMethodTo reach the caller's ResultCallback.
     */
    class CallbackResult(private val callback: ResultCallback) : MethodChannel.Result {
        override fun success(value: Any?) {
            callback.success(value)
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            callback.error(errorCode, errorMessage, errorDetails)
        }

        override fun notImplemented() {
            callback.notImplemented()
        }
    }
}
