/*
 * Forwards selected string extras of incoming Android intents to the Flutter side as
 * "launch.onArgsUpdate" calls. The key list arrives through the "launch.init" channel call. Until
 * then, the latest intent waits in pendingIntent and is sent as soon as handle stores the keys.
 */
package app.launchargs

import android.content.Intent
import channel.ChannelHandler
import channel.ChannelManager
import channel.ResultCallback
import io.flutter.plugin.common.PluginRegistry

class LaunchArgsHandler : ChannelHandler, PluginRegistry.NewIntentListener {

    private var launchArgs: List<String>? = null
    private var pendingIntent: Intent? = null

    override fun getHandlerName(): String = "launch.init"

    override fun handle(arguments: Any, result: ResultCallback?) {
        result?.success(null)
        // A non-list argument returns here and keeps any earlier key list, even though the reply
        // above has already been sent.
        launchArgs = (arguments as? List<String>) ?: return
        // Deliver an intent that arrived before the key list was known
        val pending = pendingIntent
        if (pending != null) {
            pendingIntent = null
            dispatchArgs(pending)
        }
    }

    override fun onNewIntent(intent: Intent): Boolean {
        dispatchArgs(intent)

        return false
    }

    fun dispatchArgs(intent: Intent?) {
        if (intent == null) return

        val args = launchArgs
        if (args == null) {
            // Only the newest early intent is kept, because each call replaces the previous one.
            pendingIntent = intent
            return
        }

        // Keys whose extra is missing or is not a String are dropped. For example, keys [a, b]
        // with extras a="x" and b=5 give {a="x"}.
        val json = args.mapNotNull { key ->
            val value = intent.extras?.get(key)
            if (value != null && value is String) {
                key to value
            } else {
                null
            }
        }.toMap()

        ChannelManager.instance.sendMethod("launch.onArgsUpdate", json, null)
    }
}
