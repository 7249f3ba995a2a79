/*
 * Issues local push IDs from a counter kept in a lazily opened MMKV store, one lower per call,
 * reading, checking, decrementing and persisting it under both the object monitor and the store
 * lock.
 */
package app.push;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.tencent.mmkv.MMKV;

public final class LocalPushIdStore {

    public static final LocalPushIdStore instance = new LocalPushIdStore();
    public static final Lazy storeLazy = LazyKt.lazy(() -> createMmkv());

    public static final MMKV createMmkv() {
        MMKV mmkv = MMKV.mmkvWithID("local_push_id_android", 2);
        if (mmkv == null) throw new IllegalStateException("Required value was null.");
        return mmkv;
    }

    public final MMKV getMmkv() {
        return (MMKV) storeLazy.getValue();
    }

    public final synchronized int nextPushId() {
        getMmkv().lock();
        try {
            int last = getMmkv().decodeInt("last_issued", -1073741824);
            // With nothing stored the default passes, so the first ID is -1073741825; a stored
            // value above the default, or one already at Integer.MIN_VALUE, ends the sequence.
            if (last > -1073741824 || last <= Integer.MIN_VALUE) {
                throw new IllegalStateException("Local push ID sequence is invalid or exhausted");
            }
            int next = last - 1;
            if (!getMmkv().encode("last_issued", next)) {
                throw new IllegalStateException("Failed to persist local push ID");
            }
            return next;
        } finally {
            getMmkv().unlock();
        }
    }
}
