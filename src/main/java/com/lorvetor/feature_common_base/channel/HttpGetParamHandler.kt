/*
 * Answers the channel message named by handlerName with the parameters from
 * NetworkManager.getRequestParams(), passed through
 * FeatureCommonBaseExtraPublicParamWrapper.withExtraParams, and ignores the arguments.
 */
package com.lorvetor.feature_common_base.channel

import com.lorvetor.feature_common_base.FeatureCommonBaseExtraPublicParamWrapper
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult
import com.evmevik.nettier.NetworkManager

internal class HttpGetParamHandler : IMessageHandler {
    override fun handle(arguments: Any, messageResult: MessageResult?) {
        // No reply is sent when messageResult is null.
        messageResult?.success(FeatureCommonBaseExtraPublicParamWrapper.withExtraParams(NetworkManager.getRequestParams()))
    }

    override val handlerName: String = "common_http_get_params"
}
