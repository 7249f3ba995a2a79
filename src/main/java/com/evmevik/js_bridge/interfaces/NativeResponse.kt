package com.evmevik.js_bridge.interfaces

import com.evmevik.js_bridge.model.JsResponseBody
import java.io.Serializable

/**
 * Js bridge protocol interface
 */
interface NativeResponse : Serializable {

    /**
     * The name of this response
     */
    fun name(): String

    /**
     * Function body
     */
    suspend fun body(args: Map<String, Any>?): JsResponseBody
}
