/*
 * Hands CommonJsBridge an IBridge that runs each script in the Cocos2d-x JavaScript engine, queued
 * through the GL surface view.
 */
package com.evmevik.game.engine.native_.bridge

import android.content.Context
import com.evmevik.game.engine.Cocos2dxGLSurfaceView
import com.evmevik.js_bridge.bridge.CommonJsBridge
import com.evmevik.js_bridge.interfaces.IBridge
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

class GameJsBridge(context: Context, cocos2dxView: Cocos2dxGLSurfaceView) :
    CommonJsBridge(context, object : IBridge {
        override fun evaluateJavascript(
            script: String,
            callback: ((String?) -> Unit)?
        ) {
            // queueEvent defers evaluation to the view's GL thread, so the callback also runs
            // there, not on the caller's thread.
            cocos2dxView.queueEvent {
                if (callback != null) {
                    val result = Cocos2dxJavascriptJavaBridge.evalStringWithResult(script)
                    // A null result means the callback is never invoked.
                    if (result != null) {
                        callback(result)
                    }
                } else {
                    // With no callback, evalString runs the script and discards its result.
                    Cocos2dxJavascriptJavaBridge.evalString(script)
                }
            }
        }
    })
