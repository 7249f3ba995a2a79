/*
 * Ownership lives in locked and owner, guarded by this object's monitor, and waiters queue in
 * arrival order. lock returns COROUTINE_SUSPENDED so the caller's coroutine parks. unlock either
 * clears the state or passes it to the head waiter and resumes that waiter's continuation.
 */
package sync;

import java.util.ArrayDeque;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Mutex for coroutines: lock suspends the caller while another owner holds it, and unlock hands
 * the lock to the longest waiting caller, resuming it.
 */
public final class LoggerHolder implements Mutex {
    /**
     * Stands in for a null owner, so owner is never null and toString prints this marker.
     */
    private static final Object NO_OWNER = MutexKt.getNoOwner();

    private final ArrayDeque<Waiter> waiters = new ArrayDeque<>();
    private boolean locked;
    private Object owner = NO_OWNER;

    private static final class Waiter {
        final Object owner;
        final Continuation<? super Unit> continuation;

        Waiter(Object owner, Continuation<? super Unit> continuation) {
            this.owner = owner;
            this.continuation = continuation;
        }
    }

    /**
     * Starting locked sets owner to NO_OWNER: unlock(null) releases it, while unlock with any
     * object throws because that object is not the owner.
     */
    public LoggerHolder(boolean locked) {
        this.locked = locked;
    }

    @Override
    public synchronized boolean tryLock(Object obj) {
        if (locked) {
            // Not reentrant: the same non-null owner locking twice throws instead of waiting on
            // itself. A null owner can't be told apart from others, so it just fails.
            if (obj != null && obj == owner) {
                throw new IllegalStateException("This mutex is already locked by the specified owner: " + obj);
            }
            return false;
        }
        locked = true;
        owner = obj == null ? NO_OWNER : obj;
        return true;
    }

    @Override
    public synchronized boolean isLocked() {
        return locked;
    }

    @Override
    public Object lock(Object obj, Continuation<? super Unit> continuation) {
        // tryLock and the enqueue share one monitor hold, so an unlock can't slip between them and
        // leave this waiter never resumed.
        synchronized (this) {
            if (!tryLock(obj)) {
                waiters.add(new Waiter(obj, continuation));
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void unlock(Object obj) {
        Waiter next;
        synchronized (this) {
            if (!locked) {
                throw new IllegalStateException("This mutex is not locked");
            }
            // A null obj skips the owner check and releases whoever holds the lock.
            if (obj != null && obj != owner) {
                throw new IllegalStateException("This mutex is locked by " + owner + ", but " + obj + " is expected");
            }
            next = waiters.poll();
            if (next == null) {
                locked = false;
                owner = NO_OWNER;
                return;
            }
            // Ownership moves to the waiter here, inside the monitor, so a tryLock arriving before
            // the resume below still fails. The resume itself runs after the monitor is released,
            // so resumed code never runs while holding it.
            owner = next.owner == null ? NO_OWNER : next.owner;
        }
        // The lock passes straight to the resumed waiter; it stays locked.
        next.continuation.resumeWith(Unit.INSTANCE);
    }

    @Override
    public synchronized String toString() {
        return "Mutex@" + Integer.toHexString(hashCode()) + "[isLocked=" + locked + ",owner=" + owner + ']';
    }
}
