/*
 * The three overloads let a script call a named method with arguments and a callback, with
 * arguments only, or by name alone.
 */
package com.galvavik.js_core.script

/**
 * An object published into the JS scope; scripts call into Dart through it, optionally with a
 * callback that receives Dart's answer.
 */
interface JsBridge {
    fun call(method: String, arg: Map<*, *>?, callback: ((Any?) -> Unit)?)

    fun call(method: String, arg: Map<*, *>?)

    fun call(method: String)
}
