package sync;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Lock contract where the Object argument names an owner and may be null. The lock call suspends
 * through the continuation, so its return value is either a result or a suspension marker.
 */
public interface Mutex {
    boolean tryLock(Object obj);

    boolean isLocked();

    Object lock(Object obj, Continuation<? super Unit> continuation);

    void unlock(Object obj);

    final class Defaults {
        /**
         * Bit 0 of i means the caller left obj out, so null is passed instead. A non-null obj2
         * marks a super call, which this target cannot dispatch.
         */
        public static /* synthetic */ Object lock$default(Mutex mutex, Object obj, Continuation continuation, int i, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            } else if ((i & 1) != 0) {
                return mutex.lock(null, continuation);
            } else {
                return mutex.lock(obj, continuation);
            }
        }

        /**
         * Same mask rule as lock: bit 0 set means the owner is replaced by null.
         */
        public static /* synthetic */ boolean tryLock$default(Mutex mutex, Object obj, int i, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            } else if ((i & 1) != 0) {
                return mutex.tryLock(null);
            } else {
                return mutex.tryLock(obj);
            }
        }

        /**
         * With bit 0 of i set, unlock runs with a null owner, whatever obj holds.
         */
        public static /* synthetic */ void unlock$default(Mutex mutex, Object obj, int i, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else if ((i & 1) != 0) {
                mutex.unlock(null);
            } else {
                mutex.unlock(obj);
            }
        }
    }
}
