/*
 * Connects Flutter to Android device queries. The "library_base" method channel answers named
 * requests about disk, memory, CPU, telephony, call state and the launching intent. App foreground
 * changes go out as events on "library_base_stream". Low-memory and calling-state callbacks are
 * pushed back to Dart as method invocations on the same method channel. The context is stored when
 * the engine attaches, the activity follows the activity lifecycle, and the event sink exists only
 * while Dart is listening, so requests that need the context must come after onAttachedToEngine.
 */
package com.ixnobex.library_base

import app.device2.HardwareInfo
import android.app.Activity
import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class LibraryBasePlugin : FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler ,
    ActivityAware,AppUtils.OnAppStatusListener,CallUtils.OnCallingStateListener{
    // Channels used to talk to the Flutter side
    private var methodChannel : MethodChannel ?= null
    private var eventChannel : EventChannel ?= null
    private var context: Context? = null
    /**
     * Stays null until Dart subscribes and again after onCancel, so foreground changes in those
     * periods are silently dropped by the safe call.
     */
    private var eventSink : EventChannel.EventSink? = null
    /**
     * Null between detach and reattach, so the star.* requests answer null during a configuration
     * change.
     */
    private var activity : Activity? = null

    companion object {}

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        context = flutterPluginBinding.applicationContext
        methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "library_base")
        methodChannel?.setMethodCallHandler(this)
        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger,"library_base_stream")
        eventChannel?.setStreamHandler(this)
        // Registered only after both channels exist, so the listener callbacks always have a
        // channel to send on.
        AppUtils.addListener(this)
        CallUtils.addListener(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when(call.method){
            "phone.getDiskSpace"->{
                var diskSpace : Pair<Long,Long>
                // Only a Boolean true argument selects external storage; null or any other value
                // falls through to internal storage.
                if(call.arguments == true){
                    // The forced unwrap requires onAttachedToEngine to have set the context first.
                    diskSpace = DiskUtils.getExternalStorageSpace(context!!)
                }else{
                    diskSpace = DiskUtils.getInternalStorageSpace(context!!)
                }
                // The pair's first value is reported as "total" and its second as "free".
                result.success(mapOf(Pair("total",diskSpace.first) , Pair("free",diskSpace.second)))
            }
            "phone.getRamSize"->{
                result.success(HardwareInfo.getRamSize())
            }
            "phone.getCpuFrequency"->{
                result.success(HardwareInfo.getCpuFrequency())
            }
            "phone.getCountryIso"->{
                result.success(PhoneUtils.getCountryIso(context))
            }
            "phone.getNetOperator"->{
                result.success(PhoneUtils.getNetworkOperator(context))
            }
            "phone.getCpuName"->{
                result.success(HardwareInfo.getCpuName())
            }
            "phone.getTopActivity"->{
                result.success(AppUtils.getTopActivityName())
            }
            "call.isIdle" ->{
                result.success(CallUtils.isIdle())
            }
            "star.getStartAction"->{
                result.success(activity?.intent?.action)
            }
            "star.getStartExtra"->{
                // A missing key, a missing intent or bundle, or an empty bundle all answer null
                // rather than an error.
                if(call.arguments == null
                    || activity?.intent?.extras == null
                    || activity?.intent?.extras!!.isEmpty){
                    result.success(null)
                }else{
                    // The argument is used as the extras key, so a non-String argument makes the
                    // cast throw.
                    result.success(activity?.intent?.extras!!.get(call.arguments as String))
                }
            }
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Dart is notified before the listeners are removed, while the channel is still usable.
        methodChannel?.invokeMethod("onActivityDestroy","")
        AppUtils.removeListener(this)
        CallUtils.removeListener(this)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onForegroundChanged(isForeground: Boolean) {
        // Each change becomes one Boolean stream event, true when the app comes to the foreground.
        eventSink?.success(isForeground)
    }

    override fun onLowMemory() {
        methodChannel?.invokeMethod("onAppLowMemory",null)
    }

    override fun onCallingChanged(isCalling: Boolean) {
        // The Boolean goes to Dart as the call argument.
        methodChannel?.invokeMethod("onCallingStateChanged",isCalling)
    }
}
