/*
 * Lets only the first tryResume call resume the wrapped continuation. Later calls return false,
 * and an inactive continuation is skipped but still counts as resumed.
 */
package app.coroutine2

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ResumeOnce<T>(
	private val continuation: CancellableContinuation<T>,
) {
	private val resumed = AtomicBoolean(false)

	fun tryResume(value: T): Boolean {
		if (!resumed.compareAndSet(false, true)) {
			return false
		}
		if (continuation.isActive) {
			continuation.resume(value)
		}
		return true
	}

}
