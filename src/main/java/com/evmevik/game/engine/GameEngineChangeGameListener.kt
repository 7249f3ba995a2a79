/*
 * Re-registers the JS bridge when the engine reports a game change, then sends a success entity
 * with the engine's game id and current time to the optional callback through launchOnMain.
 */
package com.evmevik.game.engine

import com.evmevik.common.ext.launchOnMain
import com.evmevik.game.model.bridge.CallBackEntity
import org.cocos2dx.lib.Cocos2dxLib

internal class GameEngineChangeGameListener : Cocos2dxLib.OnGameEngineChangeGameListener {

    /**
     * Must be assigned before the change event arrives, because reading an unset lateinit property
     * throws.
     */
    lateinit var engine: GameEngine
    var callback : ((CallBackEntity)->Unit)? = null
    override fun onGameEngineChangeGamed() {
        engine.registerJsBridge()
        launchOnMain {
            callback?.invoke(CallBackEntity(1, "change game success.", engine.gameId, System.currentTimeMillis(), null))
        }
    }
}
