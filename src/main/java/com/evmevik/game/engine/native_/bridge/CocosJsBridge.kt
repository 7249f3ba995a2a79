/*
 * Connects the shared JS bridge to the Cocos2d-x engine by handing CommonJsBridge an IBridge whose
 * scripts are evaluated by the Cocos2dx JavaScript bridge.
 */
package com.evmevik.game.engine.native_.bridge

import android.content.Context
import com.evmevik.game.engine.GameSurfaceView
import com.evmevik.js_bridge.bridge.CommonJsBridge
import com.evmevik.js_bridge.interfaces.IBridge
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

class CocosJsBridge(context: Context, cocos2dxView: GameSurfaceView) :
      CommonJsBridge(context,object :IBridge{
            override fun evaluateJavascript(script: String, callback: ((result: String?) -> Unit)?) {
                  // Evaluation is posted to the game view's render thread rather than run on the
                  // caller's thread.
                  cocos2dxView.runOnRenderThread {
                        if(callback==null){
                              Cocos2dxJavascriptJavaBridge.evalString(script)
                        }else{
                              // When a callback is given, it is called only if the evaluated
                              // result is non-null; a null result means the callback never fires.
                              Cocos2dxJavascriptJavaBridge.evalStringWithResult(script)
                                    ?.let {
                                          callback(it)
                                    }
                        }
                  }
            }

      })
