/*
 * Fields start empty. isResponse is true only when type is exactly "resp", so an empty or unknown
 * type reads as a request.
 */
package com.evmevik.js_bridge.model

/**
 * One message on the JS bridge, either way: a request ("req") or the response ("resp") to the
 * request with the same id.
 */
class JsBridgeResponseModel {
    var id: String = ""

    var type: String = ""

    var name: String = ""

    var data: Map<String, Any>? = null

    val isResponse: Boolean
        get() = type == "resp"
}
