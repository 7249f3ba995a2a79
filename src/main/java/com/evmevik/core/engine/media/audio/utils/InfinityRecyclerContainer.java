/*
 * An unbounded object pool. obtain reuses a pooled Holder or builds a new one through the creator,
 * and Holder.recycle puts it back into the shared pool. The container and every holder it makes
 * share one lock object that guards the pool queue. A recycled holder returns null from getThing
 * until obtain activates it again.
 */
package com.evmevik.core.engine.media.audio.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;

import java.util.ArrayDeque;
import java.util.Queue;

public class InfinityRecyclerContainer<T> implements _Core_ {


    public final Object lock = new Object();
    public final Queue<Holder<T>> pool = new ArrayDeque<>();
    public final InfinityRecyclerContainer.ThingCreator<T> creator;

    public InfinityRecyclerContainer(InfinityRecyclerContainer.ThingCreator<T> creator) {
        this.creator = creator;
    }

    /**
     * Only the poll runs under the lock; creator.create runs outside it, so a slow creator does
     * not block threads that are recycling.
     */
    public Holder<T> obtain() {
        Holder<T> holder;
        synchronized (lock) {
            holder = pool.poll();
        }
        if (holder == null) {
            holder = new Holder<>(lock, pool, creator.create());
        }
        // Clears recycled so getThing returns the object again after reuse.
        Holder.activate(holder);
        return holder;
    }

    public interface ThingCreator<T> {
        T create();
    }

    public static class Holder<T> implements _Core_ {

        public final Object lock;
        public final Queue<Holder<T>> pool;
        public final T thing;
        /**
         * volatile so a recycle on one thread is seen by getThing on another.
         */
        public volatile boolean recycled;

        public static void activate(Holder holder) {
            holder.markActive();
        }

        public Holder(Object lock, Queue<Holder<T>> pool, @NonNull T thing) {
            this.lock = lock;
            this.pool = pool;
            this.thing = thing;
        }

        public void recycle() {
            // The flag is set before the holder enters the pool, so it already reads as recycled
            // by the time another thread can poll it.
            this.recycled = true;
            synchronized (lock) {
                pool.offer(this);
            }
        }

        public final void markActive() {
            this.recycled = false;
        }

        @Nullable
        public T getThing() {
            if (recycled) {
                return null;
            }
            return thing;
        }
    }
}
