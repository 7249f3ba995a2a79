/*
 * Turns the engine's init status into a success or failure report for the shell's init listener.
 * Every check runs under the shell's monitor, which InitCallback's timeout watchdog also uses.
 * Each path that reports sets engineReady, which keeps the watchdog quiet. Listener calls are
 * posted through launchCoroutine.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.common.ext.launchCoroutine
import com.evmevik.game.Logger
import com.evmevik.game.decorator.OnGameStatusChangeDecorator
import com.evmevik.game.model.status.GameStatusParams
import org.cocos2dx.lib.Cocos2dxLib

class InitStatusDecorator(private val shell: LobbyShell) : OnGameStatusChangeDecorator() {

    override fun onGameStatusInit(params: GameStatusParams) {
        super.onGameStatusInit(params)
        synchronized(shell) {
            // started with engineReady still false is the state the watchdog leaves after
            // reporting a timeout, so a late status is only logged.
            if (shell.started && !shell.engineReady) {
                Logger.w("OnGameStatusChange", "onGameStatusInit timeout.")
            } else {
                if (params.gameId == shell.lobbyGameId) {
                    shell.engineReady = true
                    // Code 1 leads to onSuccess, but if the shell was destroyed meanwhile, -9 with
                    // the engine's message is reported instead.
                    if (params.code == 1) {
                        if (shell.destroyed) {
                            launchCoroutine {
                                shell.initListener.onFailure(
                                    -9,
                                    Cocos2dxLib.getStatusMsg(-9)
                                )
                            }
                            return
                        }
                        shell.gameManager?.release()
                        launchCoroutine {
                            shell.initListener.onSuccess(shell)
                            // The status, player and native listeners held on the shell are
                            // attached only after onSuccess has run.
                            shell.gameStatusListener?.run {
                                shell.gameManager?.addGameStatusListener(this)
                            }
                            shell.playerStatusListener?.run {
                                shell.gameManager?.addPlayerStatusListener(this)
                            }
                            shell.callNativeListener?.run {
                                shell.gameManager?.addCallNativeListener(this)
                            }
                        }
                    } else {

                        shell.engineReady = true

                        shell.destory()

                        launchCoroutine {
                            shell.initListener.onFailure(params.code, params.msg)
                        }
                    }
                } else {
                    // A status for another game id fails init only while nothing has reported yet.
                    if (!shell.engineReady) {
                        shell.engineReady = true
                        shell.destory()
                        launchCoroutine { shell.initListener.onFailure(0, "error: Incorrect lobby id.") }
                    }
                }
            }
        }
    }
}
