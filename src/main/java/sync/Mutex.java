package sync;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Lock contract where the Object argument names an owner and may be null. The lock call suspends
 * through the continuation, so its return value is either a result or a suspension marker.
 */
public interface Mutex {
    boolean tryLock(Object owner);

    boolean isLocked();

    Object lock(Object owner, Continuation<? super Unit> continuation);

    void unlock(Object owner);

    final class Defaults {
        /**
         * Bit 0 of mask means the caller left owner out, so null is passed instead. A non-null obj2
         * marks a super call, which this target cannot dispatch.
         */
        public static /* synthetic */ Object lock$default(Mutex mutex, Object owner, Continuation continuation, int mask, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            } else if ((mask & 1) != 0) {
                return mutex.lock(null, continuation);
            } else {
                return mutex.lock(owner, continuation);
            }
        }

        /**
         * Same mask rule as lock: bit 0 set means the owner is replaced by null.
         */
        public static /* synthetic */ boolean tryLock$default(Mutex mutex, Object owner, int mask, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            } else if ((mask & 1) != 0) {
                return mutex.tryLock(null);
            } else {
                return mutex.tryLock(owner);
            }
        }

        /**
         * With bit 0 of mask set, unlock runs with a null owner, whatever owner was passed.
         */
        public static /* synthetic */ void unlock$default(Mutex mutex, Object owner, int mask, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else if ((mask & 1) != 0) {
                mutex.unlock(null);
            } else {
                mutex.unlock(owner);
            }
        }
    }
}
