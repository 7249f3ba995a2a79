package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.Unit;

/** Starts coroutines through an intercepted continuation so that they resume in their dispatcher;
 * a failure while starting is passed to the completion and rethrown. */
public final class CoroutineResumeKt {

  /**
   * The completion is resumed with the failure before rethrowing, so its waiter still ends and the
   * caller still sees the error.
   */
  public static final void dispatchFailure(Continuation<?> completion, Throwable e) {
    try {
      completion.resumeWith(ResultKt.createFailure(e));
      throw e;
    } catch (Throwable t) {
      // Rethrows checked throwables unchanged without wrapping them.
      throw sneakyThrow(t);
    }
  }

  public static final void startCancellable(Continuation<? super Unit> continuation, Continuation<?> fatalCompletion) {
    try {
      Continuation cancellable = IntrinsicsKt.intercepted(continuation);
      // Resumes through the dispatcher with Unit, honouring cancellation.
      DispatchedContinuationKt.resumeCancellableWith(cancellable, Unit.INSTANCE, null);
    } catch (Throwable t) {
      // Failures are reported to fatalCompletion, not to the continuation being started.
      dispatchFailure(fatalCompletion, t);
    }
  }

  public static final <R, T> void createAndStartCancellable(
          Function2<? super R, ? super Continuation<? super T>, ? extends Object> block,
                                    R r,
                                    Continuation<? super T> completion) {
    try {
      // Creates the coroutine unintercepted, then intercepts it so that its first step runs on its
      // dispatcher.
      Continuation cancellable = IntrinsicsKt.intercepted(
              IntrinsicsKt.createCoroutineUnintercepted(block, r, completion));
      DispatchedContinuationKt.resumeCancellableWith(cancellable, Unit.INSTANCE, null);
    } catch (Throwable t) {
      dispatchFailure(completion, t);
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
