/*
 * Finishes a mini-game exit. The game manager is released at once, and then, inside
 * launchCoroutine, the device-info command is detached, the game view is shrunk to 1 by 1, the
 * shell's game id and exit flag are reset, and the result is reported. Cleanup runs for every
 * result code, so even a timeout clears exitInProgress.
 */
package com.evmevik.game.lobby.native_

import com.evmevik.common.ext.launchCoroutine
import com.evmevik.frame.base.ext.setHeight
import com.evmevik.frame.base.ext.setWidth
import com.evmevik.game.engine.GameEngine
import com.evmevik.game.model.bridge.CallBackEntity

internal class LobbyShellExitMiniGame4(
        private val shell: LobbyShell,
        private val callBack: (CallBackEntity) -> Unit,
        private val gameId: String
) : (CallBackEntity) -> Unit {
    override fun invoke(entity: CallBackEntity) {
        shell.gameManager?.release() // 释放资源
        launchCoroutine {
            // 从 JS 桥移除设备信息命令
            shell.deviceInfoCommand?.let { command ->
                (shell.gameManager as GameEngine?)?.jsBridge?.removeCommandIfPresent(command)
            }

            // 隐藏游戏UI
            shell.gameManager?.gameView?.setWidth(1)
            shell.gameManager?.gameView?.setHeight(1)
            // 清空当前游戏ID
            shell.currentGameId = ""
            // 更新退出游戏状态
            shell.exitInProgress.set(false)
            // Code -1 becomes a timeout entity naming the gameId given at construction; it is
            // skipped once the shell is destroyed, though the cleanup above has already run.
            if (entity.code == -1) {
                if (!shell.isDestroyed) {
                    callBack.invoke(
                        CallBackEntity(
                            -1,
                            "exit Mini-game timeout.",
                            gameId.toString(),
                            System.currentTimeMillis(),
                            null
                        )
                    )
                }
            } else {
                callBack.invoke(entity)
            }
        }
    }
}
