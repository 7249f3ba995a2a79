/*
 * Replies null to the channel call, then posts a deliberate failure to the main looper: "crash"
 * throws IllegalStateException and "anr" blocks forever on a FutureTask that never runs.
 */
package flutter.channel

import android.os.Handler
import android.os.Looper
import channel.ChannelHandler
import channel.ChannelResult
import java.util.concurrent.FutureTask

class ApmTestHandler : ChannelHandler {

    private fun runCrashTest(arguments: Any) {
        // Any other argument matches no branch, so the posted task does nothing.
        when (arguments) {
            "crash" -> throw  IllegalStateException("APM test Java crash")

            // 在主线程等待一个永远不会执行的任务，用于制造 ANR
            "anr" -> FutureTask {
            }.get()

        }
    }

    override fun handle(arguments: Any, result: ChannelResult?) {
        result?.success(null)

        Handler(Looper.getMainLooper()).post {
            runCrashTest(arguments)
        }
    }

    override fun getHandlerName(): String {
        return "apm_test"
    }
}
