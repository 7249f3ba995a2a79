/*
 * Runs a block and turns any Throwable into a null result, logging its message and, in debug
 * builds, its stack trace.
 */
package app.maintainer

/**
 * 安全执行器 - 捕获异常并返回null,避免程序崩溃
 */
internal object SafeRunner {
    private val TAG = Logger.LogTag("RunOrNull")

    /**
     * 安全执行代码块,捕获异常并返回null
     */
    fun <T> runOrNull(block: () -> T): T? {
        try {
            return block()
        } catch (e: Throwable) {
            if (Logger.isDebug()) {
                e.printStackTrace()
            }
            Logger.error(TAG, e.message)
            return null
        }
    }
}
