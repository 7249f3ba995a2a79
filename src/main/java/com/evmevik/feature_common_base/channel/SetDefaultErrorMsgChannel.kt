/*
 * Sets the network SDK's default error message from a String argument and ignores any other
 * argument type; every call gets a null success.
 */
package com.evmevik.feature_common_base.channel

import app.channel.NetworkSdk
import channel.ChannelHandler
import channel.ResultCallback

class SetDefaultErrorMsgChannel : ChannelHandler {
  override fun handle(arguments: Any, result: ResultCallback?) {
    if (arguments is String) {
      NetworkSdk.defaultErrorMessage = arguments
    }
    result?.success(null)
  }

  override fun getHandlerName(): String {
    return "common_http_set_default_error_msg"
  }
}
