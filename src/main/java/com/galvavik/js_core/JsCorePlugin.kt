/*
 * Connects Flutter's "js_core" method channel to the Rhino JavaScript context held by
 * JsCoreManager, in both directions. On attach, the plugin enters the shared manager and registers
 * a JsBridge under its own "magic" name. Scripts that call that bridge are forwarded to Dart
 * through invokeMethod. Calls coming from Dart are dispatched by method name to handlers that
 * evaluate scripts or invoke the bridge, and they answer null when the input or the result does
 * not fit. On detach, the same steps are undone in reverse order.
 */
package com.galvavik.js_core

import android.os.Build
import androidx.annotation.NonNull
import com.galvavik.js_core.script.JsBridge
import com.galvavik.js_core.script.JsCoreManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class JsCorePlugin : FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Set once at construction from the shared counter, before the init block below increments it,
   * because property initializers and init blocks run in declaration order. The first instance
   * therefore gets "0" and leaves the counter at 1, so its bridge is named "magic0".
   */
  var magicIndex: String = jsCoreIndex.toString();

  companion object {
    /**
     * Shared by all plugin instances and bumped by each construction, so later instances get
     * distinct bridge names.
     */
    var jsCoreIndex = 0
  }

  /**
   * Expects a map with a String "method" and a map "params", and forwards them to this instance's
   * bridge. Dart gets its answer only when the bridge callback fires. Any other shape is answered
   * at once with null.
   */
  private fun onCall(call: Any, result: Result) {
    if (call is Map<*, *>) {
      val funName = call["method"]
      val params = call["params"]
      if (funName is String && params is Map<*, *>) {
        JsCoreManager.get().call("magic" + magicIndex, funName, params) { call -> result.success(call) }
        return
      }
    }
    result.success(null)
  }


  /**
   * Runs the script only for its side effects, so Dart always receives null, whether the script
   * ran, threw or was not a String.
   */
  private fun onEvaluateScript(call: Any, result: Result) {
    if (call is String) {
      JsCoreManager.get().evaluateScript(call)
    }

    result.success(null)
  }


  /**
   * The typed evaluators share one pattern: the value is passed on only if it has the requested
   * type, otherwise null is sent. For example, a script that yields a string here answers null
   * rather than a value of the wrong type.
   */
  private fun onEvaluateScriptReturnBool(call: Any, result: Result) {
    if (call is String) {
      val evaluateScript :Any? = JsCoreManager.get().evaluateScript(call)
      if (evaluateScript is Boolean) {
        result.success(evaluateScript)
        return
      }
    }

    result.success(null)
  }

  private fun onEvaluateScriptReturnList(call: Any, result: Result) {
    if (call is String) {
      val evaluateScript :Any? = JsCoreManager.get().evaluateScript(call)
      if (evaluateScript is List<*>) {
        result.success(evaluateScript)
        return
      }
    }

    result.success(null)
  }

  private fun onEvaluateScriptReturnMap(call: Any, result: Result) {
    if (call is String) {
      val evaluateScript :Any? = JsCoreManager.get().evaluateScript(call)
      if (evaluateScript is Map<*,*>) {
        result.success(evaluateScript)
        return
      }
    }

    result.success(null)
  }


  private fun onEvaluateScriptReturnNumber(call: Any, result: Result) {
    if (call is String) {
      val evaluateScript :Any? = JsCoreManager.get().evaluateScript(call)
      if (evaluateScript is Number) {
        result.success(evaluateScript)
        return
      }
    }

    result.success(null)
  }


  /**
   * Unlike the other typed evaluators, this one converts any non-null, non-String result with
   * toString instead of dropping it. Only a null or undefined result, a failed script or a
   * non-String argument gives null.
   */
  private fun onEvaluateScriptReturnString(call: Any, result: Result) {
    if (call is String) {
      val evaluateScript :Any? = JsCoreManager.get().evaluateScript(call)
      if (evaluateScript is String) {
        result.success(evaluateScript)
        return
      } else if (evaluateScript != null) {
        result.success(evaluateScript.toString())
        return
      }
    }

    result.success(null)
  }


  init {
    jsCoreIndex++
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "js_core")
    channel.setMethodCallHandler(this)
    // Entering before adding the bridge lets addJsBridge put it straight into the live scope.
    // Because enter is counted, several attached instances share one context.
    JsCoreManager.get().enter()
    JsCoreManager.get().addJsBridge("magic" + magicIndex, object :JsBridge{
      override fun call(
        method: String,
        arg: Map<*, *>?,
        callback: ((Any?) -> Unit)?
      ) {
        // Errors and notImplemented from Dart answer the callback with null, so a JS caller
        // waiting on it always gets an answer.
        channel.invokeMethod(method, arg, object : Result {
          // Errors and notImplemented from Dart answer the callback with null, so a JS caller
          // waiting on it always gets an answer.
          override fun notImplemented() {
            callback?.invoke(null);
          }

          override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            callback?.invoke(null);
          }

          override fun success(result: Any?) {
            callback?.invoke(result);
          }
        })
      }

      // The shorter overloads fill in null for the missing arguments and callback, so any reply
      // from Dart is dropped.
      override fun call(method: String, arg: Map<*, *>?) {
        call(method, arg, null)
      }

      override fun call(method: String) {
        call(method, null)
      }
    })
  }

  /**
   * Reverses attach: it stops handling calls, removes this instance's bridge, then releases one
   * enter count.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    JsCoreManager.get().removeJsBridge("magic" + magicIndex)
    JsCoreManager.get().exit()
  }

  /**
   * Each branch answers through result exactly once, either directly or later through a bridge
   * callback.
   */
  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    when (call.method) {
      "getJsObject" -> {
        result.success("magic" + magicIndex)
      }

      "call" -> {
        onCall(call.arguments, result)
      }

      "evaluateScript" -> {
        onEvaluateScript(call.arguments, result)
      }


      "evaluateScriptReturnBool" -> {
        onEvaluateScriptReturnBool(call.arguments, result)
      }

      "evaluateScriptReturnList" -> {
        onEvaluateScriptReturnList(call.arguments, result)
      }

      "evaluateScriptReturnMap" -> {
        onEvaluateScriptReturnMap(call.arguments, result)

      }

      "evaluateScriptReturnNumber" -> {
        onEvaluateScriptReturnNumber(call.arguments, result)

      }

      "evaluateScriptReturnString" -> {
        onEvaluateScriptReturnString(call.arguments, result)
      }

      else -> {
        // Unknown method names get the Android release string prefixed with "Android " instead of
        // a notImplemented answer.
        result.success("Android " + Build.VERSION.RELEASE)
      }

    }

  }
}
