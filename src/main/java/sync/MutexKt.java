package sync;

import kotlinx.coroutines.internal.Symbol;

public final class MutexKt {
    /**
     * These are identity markers and are compared by reference, not by their text.
     */
    public static final Symbol NoOwner = new Symbol("NO_OWNER");
    public static final Symbol AlreadyLockedByOwner = new Symbol("ALREADY_LOCKED_BY_OWNER");

    /**
     * Bit 0 of mask set means locked was not given, so the mutex starts unlocked.
     */
    public static /* synthetic */ Mutex createMutex$default(boolean locked, int mask, Object obj) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    /**
     * Every mutex made here is a LoggerHolder whose starting state is the locked flag.
     */
    public static final Mutex createMutex(boolean locked) {
        return new LoggerHolder(locked);
    }

    public static final Symbol getNoOwner() {
        return NoOwner;
    }
}
