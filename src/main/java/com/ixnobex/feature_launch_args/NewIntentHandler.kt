/*
 * Pushes string extras of incoming intents to Dart as "launch.onArgsUpdate" once Dart has named
 * the keys it wants through "launch.init". Until then handleIntent keeps only the latest intent in
 * pendingIntent, and handle replays it right after storing the keys.
 */
package com.ixnobex.feature_launch_args

import android.content.Intent
import com.lorvetor.library_service.channel.ChannelManager
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import io.flutter.plugin.common.PluginRegistry

class NewIntentHandler: IMessageHandler, PluginRegistry.NewIntentListener {

  private var requestedKeys: List<String>? = null

  private var pendingIntent: Intent? = null

  fun handleIntent(intent: Intent?) {
    intent ?: return
    val keys = requestedKeys
    if (keys == null) {
      this.pendingIntent = intent
      return
    }
    val kvMap = mutableMapOf<String, Any>()
    keys.forEach { key ->
      intent.extras?.get(key)?.also { value ->
        if (value is String) {
          kvMap[key] = value
        }
      }
    }
    ChannelManager.getInstance().callMethod("launch.onArgsUpdate", kvMap, null)
  }

  override val handlerName: String = "launch.init"

  override fun handle(arguments: Any, result: MessageResult?) {
    result?.success(null)
    if (arguments is List<*>) {
      // 所有参数均为string
      @Suppress("UNCHECKED_CAST")
      requestedKeys = arguments as List<String>
      if (pendingIntent != null) {
        handleIntent(pendingIntent)
        pendingIntent = null
      }
    }
  }

  override fun onNewIntent(intent: Intent): Boolean {
    handleIntent(intent)
    // Returning false leaves the intent unclaimed, so other new-intent listeners still receive it.
    return false
  }

}
