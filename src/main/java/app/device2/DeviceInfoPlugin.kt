/*
 * Bridges device queries to Flutter. It opens a method channel and an event channel, answers named
 * method calls using the helper objects in this package, and pushes call-state changes back to
 * Dart over the method channel. On engine attach it registers with the activity tracker and the
 * call-state monitor and gives the monitor the telephony manager. On detach it notifies Dart and
 * unregisters. The current activity comes from the activity-aware callbacks and is null between
 * detach and reattach, and during that time the start-intent queries answer null.
 */
package app.device2

import android.app.Activity
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeviceInfoPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, EventChannel.StreamHandler,
    ActivityAware, ActivityTracker.ActivityListener, CallStateMonitor.CallStateListener {
    companion object {

    }

    var eventChannel: EventChannel? = null
    var eventSink: EventChannel.EventSink? = null
    var methodChannel: MethodChannel? = null
    var context: Context? = null
    var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        methodChannel = MethodChannel(binding.binaryMessenger, "library_base").apply {
            setMethodCallHandler(this@DeviceInfoPlugin)
        }
        eventChannel = EventChannel(binding.binaryMessenger, "library_base_stream").apply {
            setStreamHandler(this@DeviceInfoPlugin)
        }
        // Both registries skip duplicates, so attaching the same instance twice does not double
        // the callbacks.
        ActivityTracker.addListener(this)
        CallStateMonitor.addListener(this)
        // The monitor reads and hears the call state through the system's telephony manager.
        CallStateMonitor.telephonyManager = (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.apply { listen(CallStateMonitor, PhoneStateListener.LISTEN_CALL_STATE) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Notifies Dart first, while the channel is still held, then stops receiving activity and
        // call-state callbacks.
        methodChannel?.invokeMethod("onActivityDestroy", "")
        ActivityTracker.removeListener(this)
        CallStateMonitor.removeListener(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "star.getStartAction" -> {
                // Null when no activity is attached or the activity has no intent or action.
                result.success(activity?.intent?.action)
            }
            "star.getStartExtra" -> {
                // The argument is the extra's key. A missing key, missing extras or an empty
                // bundle each answer null rather than an error.
                if (call.arguments == null) {
                    result.success(null)
                    return
                }
                val extras = activity?.intent?.extras ?: run {
                    result.success(null)
                    return
                }
                if (extras.isEmpty) {
                    result.success(null)
                    return
                }
                val key = call.arguments as String
                // Passes the raw bundle value, which the channel codec must be able to encode.
                result.success(extras.get(key))
            }
            "phone.getNetOperator" -> {
                result.success(TelephonyInfo.getNetworkOperator(context))
            }
            "phone.getCountryIso" -> {
                result.success(TelephonyInfo.getCountryIso(context))
            }
            "phone.getTopActivity" -> {
                result.success(ActivityTracker.getTopActivityName())
            }
            "phone.getDiskSpace" -> {
                // Only a literal true selects external storage, and any other or missing argument
                // means internal. The answer is a map such as {total: 64000000000, free:
                // 12000000000} in bytes.
                val external = call.arguments == true
                val (total, free) = if (external) StorageInfo.getExternalDiskSpace(context!!) else StorageInfo.getInternalDiskSpace(context!!)
                result.success(mapOf("total" to total, "free" to free))
            }
            "phone.getRamSize" -> {
                // Megabytes rounded up, or 0 if the memory file cannot be read.
                result.success(HardwareInfo.getRamSize())
            }
            "phone.getCpuName" -> {
                result.success(HardwareInfo.getCpuName())
            }
            "phone.getCpuFrequency" -> {
                result.success(HardwareInfo.getCpuFrequency())
            }
            "call.isIdle" -> {
                // False when no telephony manager was obtained.
                result.success(CallStateMonitor.isIdle)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // Keeps only the latest sink, and cancelling drops it.
        this.eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        this.eventSink = null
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

    /**
     * Sends monitor changes to Dart, where true means the phone is ringing or off hook.
     */
    override fun onCallingStateChanged(isCall: Boolean) {
        methodChannel?.invokeMethod("onCallingStateChanged", isCall)
    }
}
