/*
 * Starts with an empty name and with no data or callback, and either of these may stay null.
 */
package com.evmevik.js_bridge.model

/**
 * A native call to JS waiting in the queue, with the callback that gets the answer.
 */
class NativeRequestModel {
    var name: String = ""

    var data: Map<String, Any>? = null

    var callback: ((Map<String, Any>?) -> Unit)? = null
}
