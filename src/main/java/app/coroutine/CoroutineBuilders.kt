/*
 * Helpers that run a suspend block with a receiver directly in the caller's thread, without
 * dispatch. startUndispatched reports the outcome to a completion continuation. awaitScope and
 * awaitScopeWithTimeout run a block as a ScopeCoroutine's body and return either its final value
 * or COROUTINE_SUSPENDED, so a suspending caller can wait on the scope. The timeout variant
 * differs only in how it handles its own TimeoutCancellationException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.Result
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

fun <R, T> (suspend R.() -> T).startUndispatched(receiver: R, completion: Continuation<T>) {
    // All later resumes go to the continuation returned here, not to completion itself.
    val actual = probeCoroutineCreated(completion)
    val value = try {
        val context = actual.context
        // Thread-context elements are installed only for the synchronous first run, and finally
        // restores them even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(actual)
            startCoroutineUninterceptedOrReturn(receiver, actual)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw during that first run is reported through the continuation instead of to the
        // caller, and returning prevents a second resume.
        actual.resumeWith(Result.failure(e))
        return
    }
    // If the block suspended, it resumes completion itself when it finishes, so nothing more is
    // done here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actual.resumeWith(Result.success(value as T))
    }
}

internal fun <T, R> ScopeCoroutine<T>.awaitScope(receiver: R, block: suspend R.() -> T): Any? {
    // Run the block in place; a thrown exception becomes the completion state
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    val state = makeCompletingOnce(result)
    // Children are still running: wait for them
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

internal fun <T, R> ScopeCoroutine<T>.awaitScopeWithTimeout(receiver: R, block: suspend R.() -> T): Any? {
    // Run the block in place; a thrown exception becomes the completion state
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    val state = makeCompletingOnce(result)
    // Children are still running: wait for them
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only this coroutine's own timeout is swallowed; the block's result is returned instead
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
        // For example, if the block returned 5 directly but the scope already holds its own
        // timeout, 5 is returned; if the block threw, its exception is rethrown instead.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return state.unboxState()
}
