/*
 * Reacts to the lobby engine's start result. Either outcome restores the game container and its
 * parent to their captured visibility and alpha. Failure tears the shell down before reporting.
 * Success arms a three-second watchdog that reports a timeout if the engine never becomes ready.
 */
package com.evmevik.game.lobby.native_

import android.view.View
import android.view.ViewGroup
import com.evmevik.common.ext.launchCoroutine
import com.evmevik.common.ext.launchDelayed
import com.evmevik.game.listener.IGameInitListener
import com.evmevik.game.lobby.LobbyParams
import java.util.concurrent.TimeUnit

class InitCallback(
    private val shell: LobbyShell, private val parentVisibility: Int,
    private val params: LobbyParams, private val parentAlpha: Float,
    private val visibility: Int, private val alpha: Float
) : IGameInitListener {

    override fun onFailure(code: Int, msg: String?) {
        // Only a saved state that is not VISIBLE is written back; a VISIBLE saved value leaves the
        // view as it is now.
        if (parentVisibility != View.VISIBLE) {
            (params.gameContainer.parent as ViewGroup).visibility = parentVisibility
            (params.gameContainer.parent as ViewGroup).alpha = parentAlpha
        }
        if (visibility != View.VISIBLE) {
            params.gameContainer.visibility = visibility
            params.gameContainer.alpha = alpha
        }
        // The failure is forwarded from destory's completion callback, so the listener hears of it
        // after teardown.
        shell.destory {
            shell.initListener.onFailure(code, msg)
        }
    }

    // start 成功
    override fun onSuccess() {
        if (parentVisibility != View.VISIBLE) {
            (params.gameContainer.parent as ViewGroup).visibility = parentVisibility
            (params.gameContainer.parent as ViewGroup).alpha = parentAlpha
        }
        if (visibility != View.VISIBLE) {
            params.gameContainer.visibility = visibility
            params.gameContainer.alpha = alpha
        }
        launchDelayed(3L, TimeUnit.SECONDS) {
            // Locking on shell serialises this check with InitStatusDecorator, which sets
            // engineReady under the same monitor.
            synchronized(shell) {
                if (!shell.engineReady && !shell.destroyed) {
                    // Setting started while engineReady is still false makes a late
                    // onGameStatusInit only log a timeout.
                    shell.started = true
                    shell.destory()
                    launchCoroutine {
                        shell.initListener.onFailure(-6, "LobbyClient init timeout.")
                    }
                }
            }
        }
    }
}
