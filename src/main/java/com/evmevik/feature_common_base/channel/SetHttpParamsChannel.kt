/*
 * Adds a map argument to the common request params held by ServerTimeParams and ignores non-map
 * arguments; every call gets a null success.
 */
package com.evmevik.feature_common_base.channel

import app.channel.ServerTimeParams
import channel.ChannelHandler
import channel.ResultCallback

class SetHttpParamsChannel : ChannelHandler {
  override fun handle(arguments: Any, result: ResultCallback?) {
    if (arguments is Map<*, *>) {
      ServerTimeParams.putCommonParams(arguments as Map<String, Any?>)
    }
    result?.success(null)
  }

  override fun getHandlerName(): String {
    return "common_http_set_params"
  }
}
