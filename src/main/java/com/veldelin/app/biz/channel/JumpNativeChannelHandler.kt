/*
 * Opens a native screen on request from Flutter: the url picks an Activity class through
 * RouterCenter, and optional params travel to it as a JSON string extra.
 */
package com.veldelin.app.biz.channel

import android.content.Intent
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.common.utils.GsonUtils
import com.veldelin.module.router.RouterCenter

/**
 * 跳转原来页面的处理
 */
internal class JumpNativeChannelHandler : IMessageHandler {
    override fun handle(arguments: Any, result: MessageResult?) {
        // The caller gets null at once, before any checks, so it never learns whether a screen
        // opened.
        result?.success(null)
        if (arguments !is Map<*, *>) return

        val url = arguments["url"]
        val params = arguments["params"] as? Map<*, *>
        if (url is String) {
            jumpNative(url, params)
        }
    }

    override val handlerName: String get() {
        return "jump_native"
    }

    private fun jumpNative(url: String, params: Map<*, *>?) {
        val clazz = RouterCenter.getInstance().getRouteClass(url)
        // An unrouted url or no current Activity ends the call without effect.
        clazz ?: return
        val activity = FlutterChannelHelper.activity
        activity ?: return
        val intent = Intent(activity, clazz.java)
        if (params != null) {
            intent.putExtra("json", GsonUtils.toJson(params))
        }
        activity.startActivity(intent)
    }
}
