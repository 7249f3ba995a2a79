/*
 * Until set, status is 200, message is empty and data is null.
 */
package com.evmevik.js_bridge.model

/**
 * The body of a native answer to a JS call: a status code, a message and the payload.
 */
class JsResponseBody {
    var status: Int = 200

    var message: String = ""

    var data: Any? = null
}
