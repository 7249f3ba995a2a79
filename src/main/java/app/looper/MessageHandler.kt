/*
 * Runs on the given looper and calls BackendReporter.flush whenever a message with what 9999
 * arrives; other messages are ignored.
 */
package app.looper

import android.os.Handler
import android.os.Looper
import android.os.Message

class MessageHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 9999) {
            BackendReporter.flush()
        }
    }

    companion object {
    }
}
