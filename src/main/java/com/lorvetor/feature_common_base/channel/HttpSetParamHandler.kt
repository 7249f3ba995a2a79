/*
 * Passes a map argument to FeatureCommonBaseExtraPublicParamWrapper.addExtraParams and then
 * replies with null.
 */
package com.lorvetor.feature_common_base.channel

import com.lorvetor.feature_common_base.FeatureCommonBaseExtraPublicParamWrapper
import com.lorvetor.library_service.channel.IMessageHandler
import com.lorvetor.library_service.channel.MessageResult

internal class HttpSetParamHandler : IMessageHandler {
    override fun handle(arguments: Any, messageResult: MessageResult?) {
        // Arguments that are not maps are dropped without error, and the null reply below is sent
        // either way, so callers cannot tell the two cases apart.
        if (arguments is Map<*, *>) {
            FeatureCommonBaseExtraPublicParamWrapper.addExtraParams(arguments)
        }
        messageResult?.success(null)
    }

    override val handlerName: String = "common_http_set_params"
}
