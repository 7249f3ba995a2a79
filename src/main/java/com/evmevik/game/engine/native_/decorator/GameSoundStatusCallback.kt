/*
 * Adapts a bridge callback into a Boolean one that runs only on success and reports whether
 * soundStatus equals 1L; on failure nothing is invoked.
 */
package com.evmevik.game.engine.native_.decorator

import com.evmevik.game.model.bridge.CallBackEntity

internal class GameSoundStatusCallback(private val callback: (Boolean) -> Unit) :
    (CallBackEntity) -> Unit {
    override fun invoke(entity: CallBackEntity) {
        if (entity.isSuccess) {
            val data = (entity.data?.get("soundStatus") as Long == 1L)
            callback(data)
        }
    }
}
