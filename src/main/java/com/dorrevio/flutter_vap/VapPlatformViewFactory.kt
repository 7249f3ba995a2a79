/*
 * Builds one VapPlatformView per Flutter platform view request, passing along the shared
 * messenger, the view id and the creation arguments.
 */
package com.dorrevio.flutter_vap

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class VapPlatformViewFactory(val messenger: BinaryMessenger) :
  PlatformViewFactory(StandardMessageCodec.INSTANCE) {
  override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
    // Arguments arrive as a map from the standard codec. A null context makes creation fail with
    // those arguments in the message.
    args as Map<String?, Any?>?
    context ?: throw IllegalStateException("NativeVap error: $args")
    return VapPlatformView(messenger, context, viewId, args)
  }
}
