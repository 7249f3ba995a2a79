/*
 * Bridges native code and any number of Flutter engines. attachEngine sets up two method channels
 * and one event channel for each engine messenger. Incoming Dart calls reach onMethodCall and are
 * routed by method name to registered IMessageHandler instances. Outgoing events and method calls
 * pick a target engine, delivered on the main thread: the given one, else the last attached, else
 * any. Maps are keyed weakly by messenger, and detachEngine removes an engine's entries.
 */
package com.lorvetor.library_service.channel

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ChannelManager : MethodChannel.MethodCallHandler {

    /**
     * Messenger of the most recently attached engine, held weakly. It is the default target when a
     * call names no engine.
     */
    @Volatile
    private var lastMessenger: WeakReference<BinaryMessenger>? = null
    private var channelIndex: Int = 0

    private val tag: String = "ChannelManager"

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * For each engine, the two method channels built in attachEngine. Weak keys let a discarded
     * engine's messenger be collected even without detach.
     */
    @Volatile
    private var channelMapping: WeakHashMap<BinaryMessenger, ArrayList<MethodChannel>> =
        WeakHashMap()

    private var eventChannels: WeakHashMap<BinaryMessenger, EventChannel> = WeakHashMap()
    /**
     * Filled only once Dart starts listening on the event channel, so an engine can be attached
     * yet have no sink.
     */
    private var eventSinks: WeakHashMap<BinaryMessenger, EventChannel.EventSink?> = WeakHashMap()

    @Volatile
    private var messageHandlers: HashMap<String, IMessageHandler> = hashMapOf()

    /**
     * Registered at construction so the batch method is available on every instance.
     */
    init {
        registerHandler(MultiMessageHandler())
    }

    fun registerHandler(handler: IMessageHandler) {
        messageHandlers[handler.handlerName] = handler
    }

    fun unregisterHandler(handler: IMessageHandler) {
        messageHandlers.remove(handler.handlerName)
    }

    /**
     * Runs the handler with no result object, so its replies go nowhere; unknown method names are
     * ignored.
     */
    fun dispatch(method: String, arguments: Any) {
        messageHandlers[method]?.handle(arguments, null)
    }

    fun sendEvent(name: String, arguments: Any?) {
        invokeEvent(name, arguments, null)
    }

    fun invokeEvent(name: String, arguments: Any?, engine: FlutterEngine?) {
        Log.d(tag, "invokeEvent name: $name, arguments: $arguments, engine: $engine")
        val binaryMessenger = engine?.dartExecutor?.binaryMessenger
        // Prefer the given engine, then the last attached one, else any attached engine
        val eventSink: EventChannel.EventSink? = when {
            binaryMessenger != null -> eventSinks[binaryMessenger]
            else -> when {
                // A null or collected last messenger finds no entry, and the lookup falls back to
                // the first entry in iteration order.
                eventSinks.isNotEmpty() -> {
                    val messenger = lastMessenger?.get()
                    eventSinks[messenger] ?: eventSinks.entries.first().value
                }
                else -> null
            }
        }
        // The sink is chosen on the calling thread but used on the main thread; with no sink the
        // event is dropped silently.
        mainHandler.post {
            eventSink?.success(listOf(name, arguments))
        }
    }


    fun callMethod(
        name: String,
        arguments: Any?,
        result: MessageResult?,
    ) {
        invokeMethod(name, arguments, result, null)
    }

    fun invokeMethod(
        name: String,
        arguments: Any?,
        result: MessageResult?,
        engine: FlutterEngine?,
    ) {
        Log.d(
            tag,
            "invokeMethod name: $name, arguments: $arguments, callback: $result, engine: $engine",
        )
        // Wraps the caller's result so each reply is passed on first and logged after; with no
        // result, Dart's reply is discarded.
        val callback = if (result != null) object : MethodChannel.Result {

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                result.error(errorCode, errorMessage, errorDetails)
                Log.d(
                    tag,
                    "invokeMethod error errorCode: $errorCode, errorMessage: $errorMessage, errorDetails: $errorDetails",
                )
            }

            override fun notImplemented() {
                result.notImplemented()
                Log.d(tag, "invokeMethod notImplemented")
            }

            override fun success(value: Any?) {
                result.success(value)
                Log.d(tag, "invokeMethod success result: $value")
            }
        } else null
        val binaryMessenger = engine?.dartExecutor?.binaryMessenger
        // Prefer the given engine, then the last attached one, else any attached engine
        val channels: ArrayList<MethodChannel>? = when {
            binaryMessenger != null -> channelMapping[binaryMessenger]
            else -> when {
                channelMapping.isNotEmpty() -> {
                    val messenger = lastMessenger?.get()
                    channelMapping[messenger] ?: channelMapping.entries.first().value
                }
                else -> null
            }
        }
        // Posted to the main thread. With no attached engine nothing is sent and the callback is
        // never called.
        mainHandler.post {
            channels?.let { channels ->
                if (channels.size <= channelIndex) {
                    callback?.notImplemented()
                } else {
                    channels[channelIndex].invokeMethod(name, arguments, callback)
                }
            }
        }
        if (channelIndex < 0) {
            channelIndex++
        } else {
            channelIndex = 0
        }
    }

    fun attachEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        Log.d(tag, "onAttachedToEngine flutterPluginBinding: $flutterPluginBinding")
        // Clearing first means re-attaching the same messenger replaces its channels instead of
        // keeping the old ones.
        channelMapping.remove(flutterPluginBinding.binaryMessenger)
        eventChannels.remove(flutterPluginBinding.binaryMessenger)
        val channels: ArrayList<MethodChannel> = arrayListOf<MethodChannel>().apply {
            // Two channels are created, with suffixes 0 and 1, and both are handled by this
            // manager's onMethodCall.
            repeat(2) { index ->
                val channel = MethodChannel(
                    flutterPluginBinding.binaryMessenger,
                    "library_service_method_channel_$index",
                )
                channel.setMethodCallHandler(this@ChannelManager)
                add(channel)
            }
        }
        channelMapping[flutterPluginBinding.binaryMessenger] = channels
        lastMessenger = WeakReference(flutterPluginBinding.binaryMessenger)

        EventChannel(
            flutterPluginBinding.binaryMessenger,
            "library_service_event_channel",
        ).apply {
            setStreamHandler(object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    // The sink is stored per messenger, so invokeEvent can address each engine
                    // separately.
                    eventSinks[flutterPluginBinding.binaryMessenger] = events
                }

                override fun onCancel(arguments: Any?) {
                }
            })
            eventChannels[flutterPluginBinding.binaryMessenger] = this
        }

        Log.d(tag, "onAttachedToEngine length: ${channelMapping.size}")
    }

    fun detachEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Log.d(tag, "onDetachedFromEngine flutterPluginBinding: $binding")
        // lastMessenger is not cleared here, so later lookups for it miss and fall back to another
        // attached engine.
        channelMapping.remove(binding.binaryMessenger)
        eventChannels.remove(binding.binaryMessenger)
        eventSinks.remove(binding.binaryMessenger)
    }

    override fun onMethodCall(call: MethodCall, channelResult: MethodChannel.Result) {
        val messageHandler = messageHandlers[call.method]
        if (messageHandler != null) {
            messageHandler.handle(call.arguments, object : MessageResult {
                // Nulled after the first reply, so later success, error or notImplemented calls
                // are ignored, because a Flutter result accepts only one reply.
                private var callback: MethodChannel.Result? = channelResult

                override fun success(result: Any?) {
                    callback?.success(result)
                    callback = null
                }

                override fun error(
                    errorCode: String?,
                    errorMessage: String?,
                    errorDetails: Any?,
                ) {
                    // Flutter needs a non-null error code, so a null code is sent as an empty
                    // string.
                    callback?.error(errorCode ?: "", errorMessage, errorDetails)
                    callback = null
                }

                override fun notImplemented() {
                    callback?.notImplemented()
                    callback = null
                }

            })
        } else {
            // A method name with no registered handler gets error code -1, with the method and its
            // arguments in the details.
            channelResult.error(
                "-1",
                "No handler for this call!",
                "method->${call.method}, arguments->${call.arguments}",
            )
        }
    }

    companion object {
        @JvmField
        val instance: ChannelManager = ChannelManager()

        /**
         * Plain getter for Java callers, alongside the JvmField instance.
         */
        fun getInstance(): ChannelManager = instance
    }
}
