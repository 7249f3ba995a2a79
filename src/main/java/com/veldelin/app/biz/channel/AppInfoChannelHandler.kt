/*
 * Answers string queries on its channel: "flavor" gets a fixed string, "did" gets that entry of
 * the network request parameters or an empty string, and non-string arguments get a null reply.
 */
package com.veldelin.app.biz.channel

import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.nettier.NetworkManager

/**
 * Answers Flutter queries for app identity values over the "veldeLin_app_info" channel.
 */
internal class AppInfoChannelHandler : IMessageHandler {
    override fun handle(arguments: Any, result: MessageResult?) {
        if (arguments is String) {
            // Any other string matches no branch, so result is never called for it.
            when (arguments) {
                "flavor" -> result?.success(productFlavor())
                "did" -> result?.success(NetworkManager.getRequestParams()["did"] ?: "")
            }
        } else {
            result?.success(null)
        }
    }

    override val handlerName: String get() {
        return "veldeLin_app_info"
    }

    fun productFlavor(): String {
        return "productGp"
    }
}
