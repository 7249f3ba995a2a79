/*
 * Replies to "common_http_get_params" with the network manager's params passed through
 * ServerTimeParams.buildParams, and ignores the arguments.
 */
package com.evmevik.feature_common_base.channel

import app.channel.ServerTimeParams
import channel.ChannelHandler
import channel.ResultCallback
import com.evmevik.nettier.NetworkManager

class HttpGetParamsChannel : ChannelHandler {
  override fun handle(arguments: Any, result: ResultCallback?) {
    result?.success(ServerTimeParams.buildParams(NetworkManager.buildParams()))
  }

  override fun getHandlerName(): String {
    return "common_http_get_params"
  }
}
