/*
 * Reports sound status as a Boolean when a CallBackEntity succeeds; a failed entity triggers no
 * call.
 */
package com.evmevik.game.engine

import com.evmevik.game.model.bridge.CallBackEntity

internal class SoundStatusCallback(private val callback: (Boolean) -> Unit) : (CallBackEntity) -> Unit {
    override fun invoke(entity: CallBackEntity) {
        if (entity.isSuccess) {
            // True only when soundStatus is 1L.
            callback.invoke(entity.data?.get("soundStatus") as Long == 1L)
        }
    }
}
