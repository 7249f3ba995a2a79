/*
 * A main-looper Handler that runs its block only while the owner is still reachable through a weak
 * reference.
 */
package handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakHandler<T>(owner: T, block: (Message) -> Unit) : Handler(Looper.getMainLooper()) {
    private val owner: WeakReference<T> = WeakReference(owner)
    private val block: (Message) -> Unit = block

    override fun handleMessage(msg: Message) {
        // Once the owner is collected, messages are dropped without any effect.
        if (owner.get() != null) {
            block.invoke(msg)
        }
    }
}
