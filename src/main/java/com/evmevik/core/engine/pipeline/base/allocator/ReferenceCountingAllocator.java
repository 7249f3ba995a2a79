/*
 * Adds reference counting to pooled packages. Each package returned by get has its count raised by
 * one, and release lowers it, returning the package to the pool only when the count reaches zero.
 * Code that shares a package with another holder calls incrementRefCount or retain once per extra
 * holder, so that each holder's release is matched.
 */
package com.evmevik.core.engine.pipeline.base.allocator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.engine.pipeline.CopyableExternalData;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ReferenceCountingAllocator extends CommonAllocator
{

    @Nullable
    @Override
    public MediaPackage get(int timeoutMills)
    {
        // The cast relies on createPackage below building every package in this pool.
        ReferenceCountingMediaPackage mediaPackage = (ReferenceCountingMediaPackage) super.get(timeoutMills);
        if (null != mediaPackage)
        {
            ReferenceCountingMediaPackage.retainPackage(mediaPackage);
        }
        return mediaPackage;
    }

    @Override
    public AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int size)
    {
        return new ReferenceCountingMediaPackage(this, format, size);
    }

    public static class ReferenceCountingMediaPackage extends CommonMediaPackage
    {

        public final Object mLock = new Object();
        /**
         * Set by retain and cleared when the count reaches zero; nothing in this class reads it.
         */
        public final AtomicBoolean retained = new AtomicBoolean(false);
        public final AtomicInteger refCounter = new AtomicInteger();

        public ReferenceCountingMediaPackage(@NonNull AbstractAllocator owner, @NonNull MMediaFormat format, int size)
        {
            super(owner, format, size);
        }

        public ReferenceCountingMediaPackage(@NonNull AbstractAllocator owner, @NonNull MMediaFormat format, int size,
                CopyableExternalData externalData)
        {
            super(owner, format, size, externalData);
        }

        public static void retainPackage(ReferenceCountingMediaPackage mediaPackage)
        {
            mediaPackage.retain();
        }

        public void incrementRefCount()
        {
            synchronized (mLock)
            {
                // Holding mLock orders this increment with release's decrement and check.
                refCounter.incrementAndGet();
            }
        }

        public final void retain()
        {
            synchronized (mLock)
            {
                this.retained.set(true);
                incrementRefCount();
            }
        }

        @Override
        public void release()
        {
            synchronized (mLock)
            {
                // Example: get sets the count to 1 and one incrementRefCount makes it 2; the first
                // release leaves 1 and returns, and the second reaches 0 and recycles. The check
                // comes after the decrement, so both zero and below zero recycle.
                refCounter.decrementAndGet();
                if (refCounter.get() > 0)
                {
                    return;
                }
                this.retained.set(false);
                super.release();
            }
        }
    }
}
