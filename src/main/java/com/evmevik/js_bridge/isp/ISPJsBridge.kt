/*
 * Supplies an optional list of strings; the result may be null.
 */
package com.evmevik.js_bridge.isp

interface ISPJsBridge {
    fun getList(): List<String>?
}
