/*
 * Handles a named native call, replying via the callback with a nullable status and a result map.
 */
package com.evmevik.game.listener

import com.evmevik.game.model.bridge.CallNativeModel

interface OnCallNativeListener {
    fun onCallNative(name: String, callNativeModel: CallNativeModel, responseCallback: (status: Int?, result: Map<String, Any>) -> Unit)
}
