/*
 * Bridges the "bugly_crashreport" method channel to Bugly's CrashReport, so Dart can set the
 * channel, user id, scene tag and user data, and can post Dart exceptions. onAttachedToEngine
 * stores the application context, and every CrashReport call receives it. Each call replies true
 * when its required argument was present and the Bugly call ran, and false otherwise.
 */
package com.ixnobex.bugly_crashreport

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class BuglyCrashreportPlugin: FlutterPlugin, MethodCallHandler {
  private var appContext: Context? = null
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    appContext = flutterPluginBinding.applicationContext
    MethodChannel(flutterPluginBinding.binaryMessenger, "bugly_crashreport").setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "setAppChannel" -> {
        // A null or empty channel skips the Bugly call and replies false.
        result.success(call.argument<String>("channel")?.takeIf { it.isNotEmpty() }?.let { channel ->
          CrashReport.setAppChannel(appContext, channel)
          true
        } ?: false)
      }
      "reportDartException" -> result.success(reportDartException(call))
      "putUserData" -> {
        // Only the key must be non-empty: an empty value string is still stored, while a missing
        // value replies false.
        result.success(call.argument<String>("key")?.takeIf { it.isNotEmpty() }?.let { key ->
          call.argument<String>("value")?.let { value ->
            CrashReport.putUserData(appContext, key, value)
            true
          }
        } ?: false)
      }
      "setUserId" -> {
        result.success(call.argument<String>("userId")?.takeIf { it.isNotEmpty() }?.let { userId ->
          CrashReport.setUserId(appContext, userId)
          true
        } ?: false)
      }
      "setUserSceneTag" -> {
        result.success(call.argument<Int>("sceneTag")?.let { sceneTag ->
              CrashReport.setUserSceneTag(appContext, sceneTag)
              true
            } ?: false)
      }
      else -> result.notImplemented()
    }
  }

  /**
   * Needs only "detail"; without it nothing is posted and false is returned. The name falls back
   * to "DartException", and message and the data map are passed through even when null.
   */
  private fun reportDartException(call: MethodCall) = call.argument<String>("detail")?.let { detail ->
    val map = call.argument<Map<String, String>>("data")
    CrashReport.postException(4, call.argument<String>("name") ?: "DartException",
      call.argument("message"), detail, map)
    true
  } ?: false

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }
}
