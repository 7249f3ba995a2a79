/*
 * Runs a script, optionally passing its string result to a callback.
 */
package com.evmevik.js_bridge.interfaces

interface IBridge {
    fun evaluateJavascript(script: String, callback: ((String?) -> Unit)? = null)
}
