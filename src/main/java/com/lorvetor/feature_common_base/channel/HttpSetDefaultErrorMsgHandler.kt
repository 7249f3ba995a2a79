/*
 * Stores a String argument as FeatureCommonBaseUtil.errorMessage and then replies with null.
 */
package com.lorvetor.feature_common_base.channel

import com.lorvetor.feature_common_base.FeatureCommonBaseUtil
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult

internal class HttpSetDefaultErrorMsgHandler : IMessageHandler {
    override fun handle(arguments: Any, messageResult: MessageResult?) {
        // Arguments of any other type leave errorMessage unchanged, but the caller still gets the
        // null reply.
        if (arguments is String) {
            FeatureCommonBaseUtil.errorMessage = arguments
        }
        messageResult?.success(null)
    }

    override val handlerName: String = "common_http_set_default_error_msg"
}
