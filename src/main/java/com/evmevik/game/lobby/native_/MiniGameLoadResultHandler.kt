/*
 * Wraps a mini-game load callback so that, on the main thread, the game view is first sized from
 * the shell's view size parameters and the result is then forwarded to the wrapped callback, with
 * timeout results rewritten before forwarding.
 */
package com.evmevik.game.lobby.native_

import android.view.ViewGroup
import com.evmevik.common.ext.runMain
import com.evmevik.frame.base.ext.setHeight
import com.evmevik.frame.base.ext.setWidth
import com.evmevik.game.model.bridge.CallBackEntity

private class MiniGameLoadResultHandler(
    private val shell: LobbyShell,
    private val callBack: ((CallBackEntity) -> Unit),
    private val gameId: String?
) : ((CallBackEntity) -> Unit) {

    override fun invoke(entity: CallBackEntity) {
        runMain {
            val viewWidth = shell!!.params.viewSize.viewWidth
            val viewHeight = shell!!.params.viewSize.viewHeight
            // A width or height of zero or below falls back to WRAP_CONTENT, so a viewWidth of 0
            // gives WRAP_CONTENT while 720 is applied as is.
            shell!!.gameManager?.gameView?.setWidth(if (viewWidth > 0) viewWidth else ViewGroup.LayoutParams.WRAP_CONTENT)
            shell!!.gameManager?.gameView?.setHeight(if (viewHeight > 0) viewHeight else ViewGroup.LayoutParams.WRAP_CONTENT)
            // -1 marks a load timeout; it is only reported while the shell is still alive
            if (entity.code == -1) {
                if (!this.shell!!.isDestroyed) {
                    // The incoming entity is dropped; gameId.toString() yields the text "null"
                    // when no id was given.
                    this.callBack.invoke(CallBackEntity(-1, "load Mini-game timeout.", gameId.toString(), System.currentTimeMillis(), null))
                }
            } else {
                callBack.invoke(entity)
            }
        }
    }

}
