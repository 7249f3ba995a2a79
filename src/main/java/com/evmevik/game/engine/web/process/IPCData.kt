/*
 * Binder stub that holds the last map posted from the webview side; posting null resets it to an
 * empty map, which getData then returns.
 */
package com.evmevik.game.engine.web.process

import com.evmevik.game.engine.web.IWebviewToMain

abstract class IPCData : IWebviewToMain.Stub() {
    var dataMap: Map<Any, Any> = mutableMapOf()
    override fun getData(): Map<Any, Any> {
        return dataMap
    }

    override fun postData(map: Map<*, *>?) {
        dataMap = (map ?: mutableMapOf<Any, Any>()) as Map<Any, Any>
    }
}
