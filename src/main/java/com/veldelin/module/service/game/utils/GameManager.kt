/*
 * Sets up a game SDK and then opens a game using the stored gameInfo. loadGame finds the game
 * service by class name and reads the app id and key from resources. When setup succeeds,
 * enterGame reads gameInfo and calls loadMG, and it calls the caller's callback only when loadMG
 * returns true. gameInfo must be set before setup finishes, or nothing is opened.
 */
package com.veldelin.module.service.game.utils

import android.app.Activity
import com.lorvetor.module.R
import com.evmevik.appjoint.AppJoint
import com.evmevik.common.utils.ISPService
import com.veldelin.module.config.isDebug
import com.veldelin.module.game.ISPGame
import com.veldelin.module.game.callback.InitGameCallBack
import com.veldelin.module.service.game.model.GameInfoModel

object GameManager {
    var gameInfo: GameInfoModel? = null
        set(value) {
            if (value != null) {
                gameInfoSet = true
            }
            field = value
        }
    /**
     * Stays true once any non-null value has been assigned, even if gameInfo is later set back to
     * null.
     */
    var gameInfoSet = false

    fun loadGame(act: Activity, callback: (() -> Unit)?) {
        val isp = AppJoint.findService(
            ISPGame::class.java, "com.veldelin.app.game.GameImpl"
        ) ?: return
        val uid = act.getString(R.string.game_app_id)
        val key = act.getString(R.string.game_app_key)
        // callback runs only after init succeeds and startGame returns true; failures are ignored.
        isp.initSDK(act, uid, key, isDebug(), object : InitGameCallBack {
            override fun onSuccess() {
                enterGame(act, callback)
            }

            override fun onFailure(code: Int, msg: String?) {
            }
        })

    }


    /**
     * Input that is not a number, such as "abc", gives 0L instead of throwing.
     */
    private fun parseGameId(gameId: String): Long {
        return try {
            gameId.toLong()
        } catch (e: Exception) {
            return 0L
        }
    }

    private fun enterGame(act: Activity, callback: (() -> Unit)?) {
        val info = gameInfo ?: return
        // This lookup goes through ISPService, not the AppJoint class-name lookup used in
        // loadGame.
        val isp = ISPService.getServiceOrNull(ISPGame::class.java) ?: return
        val result = isp.loadMG(
            act,
            info.uid,
            info.roomId,
            info.code,
            parseGameId(info.gameId),
            info.lan,
            info.gameMode,
            info.hideFaqBtn
        )
        if (result) {
            callback?.invoke()
        }
    }
}
