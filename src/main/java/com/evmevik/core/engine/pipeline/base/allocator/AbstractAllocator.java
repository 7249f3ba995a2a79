/*
 * Pools media packages for a pipeline. get builds packages through the subclass's createPackage
 * until allocatedCount reaches capacity, and otherwise hands out packages that came back through
 * recycle. A package's release clears its type and calls its owner's recycle, which queues the
 * package and notifies lock, so a get waiting in 10 ms steps wakes up. setBufferCount must set a
 * positive count before get, because only it creates packageQueue. running and releasing end the
 * waiting: reset clears running, deallocate sets it again, and release sets releasing.
 */
package com.evmevik.core.engine.pipeline.base.allocator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Common in buffer allocator in which the it will store the {@code MediaPackage} when it calls
 * {@link PackageAllocator#get(int)}
 */
public abstract class AbstractAllocator implements PackageAllocator, _Core_
{

    /**
     * Base for pooled packages; each keeps the allocator that made it, so release hands it back to
     * that same pool.
     */
    public abstract static class AbstractMediaPackage implements MediaPackage, _Core_
    {

        public final MMediaFormat format;
        public final int size;
        public final AbstractAllocator owner;

        public AbstractMediaPackage(@NonNull AbstractAllocator owner, @NonNull MMediaFormat format, int size)
        {
            this.owner = owner;
            this.format = format;
            this.size = size;
        }

        @Override
        public int getFlags()
        {
            // Returns the byte size given at construction; CommonMediaPackage.allocate uses it as
            // the capacity of its direct buffer.
            return size;
        }

        @Override
        public MMediaFormat getMediaFormat()
        {
            return format;
        }

        public abstract boolean allocate();

        @Override
        public void release()
        {
            // The type is cleared before the package re-enters the queue, so the next get receives
            // it with type NONE.
            this.setType(MediaPackageType.NONE);
            this.owner.recycle(this);
        }
    }


    /**
     * Starts true. While false, get creates no new packages and gives up once the queue is empty.
     */
    public final AtomicBoolean running = new AtomicBoolean(true);
    /**
     * Set by release and never cleared in this class; while true, get stops waiting as soon as the
     * queue is empty.
     */
    public final AtomicBoolean releasing = new AtomicBoolean(false);
    public int allocatedCount = 0;
    public int capacity = 0;
    /**
     * Byte size given to each newly created package; it only grows, through setBufferSize.
     */
    public int requiredCount = 0;

    /* in buffer active data */
    public ArrayBlockingQueue<AbstractMediaPackage> packageQueue;
    public MMediaFormat format;
    public final Object lock = new Object();

    public abstract AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int size);

    @Override
    public void deallocate()
    {
        running.set(true);
    }

    @Override
    public boolean allocate()
    {
        return true;
    }

    @Override
    public boolean setBufferCount(int count)
    {
        // Only raising the capacity has an effect: count 4 with capacity 8 returns true and keeps
        // the queue, and count 0 on a new allocator returns true but leaves packageQueue null.
        if (count < 0)
        {
            return false;
        } else if (this.capacity >= count)
        {
            return true;
        } else
        {
            // A count above the capacity replaces the queue with a new empty one, so
            // any recycled packages in the old queue are dropped. allocatedCount is not reset.
            this.capacity = count;
            this.packageQueue = new ArrayBlockingQueue<>(count);
            return true;
        }
    }

    @Override
    public boolean setBufferSize(int size)
    {
        if (size < 0)
        {
            return false;
        } else
        {
            if (this.requiredCount < size)
            {
                this.requiredCount = size;
            }
            return true;
        }
    }

    @Override
    public int getBufferCount()
    {
        // Returns the per-package byte size set through setBufferSize, not capacity.
        return this.requiredCount;
    }

    @Override
    public void reset()
    {
        running.set(false);
    }

    @Override
    public boolean configure(MMediaFormat format)
    {
        // The first call fixes the format; a later call with a different format returns false and
        // keeps the first one.
        if (null != this.format && !this.format.equals(format))
        {
            return false;
        }
        this.format = format;
        return true;
    }

    @Nullable
    @Override
    public MediaPackage get(int timeoutMills)
    {
        // A negative timeout becomes Integer.MAX_VALUE, so the loop runs until running is cleared
        // or releasing is set.
        if (timeoutMills < 0)
        {
            timeoutMills = Integer.MAX_VALUE;
        }
        // A new package is made only when none is waiting in the queue and fewer than capacity
        // exist, so recycled packages are reused first.
        if (running.get() && allocatedCount < capacity && packageQueue.isEmpty())
        {
            final AbstractMediaPackage newMediaPackage = createPackage(format, requiredCount);
            if (null != newMediaPackage && newMediaPackage.allocate())
            {
                allocatedCount++;
                return newMediaPackage;
            } else if (allocatedCount <= 0)
            {
                // Nothing was ever created, so no package can come back through recycle; when some
                // exist, control falls through and waits for one.
                return null;
            }
        }

        do
        {
            AbstractMediaPackage mediaPackage = packageQueue.poll();
            if (mediaPackage != null)
            {
                // A recycled package whose allocate fails goes back into the queue, and this call
                // returns null.
                if (!mediaPackage.allocate())
                {
                    packageQueue.offer(mediaPackage);
                    return null;
                }
                return mediaPackage;
            }
            if (running.get() && !releasing.get())
            {
                synchronized (lock)
                {
                    try
                    {
                        lock.wait(10);
                    } catch (InterruptedException ignored)
                    {
                    }
                }
                // The budget drops by 10 per pass, whatever the real wait was: a timeout of 25
                // gives three passes (15, 5, then -5 ends the loop), and 0 still gives one poll
                // and one wait because the check is at the bottom.
                timeoutMills -= 10;
            } else
            {
                MLog.log("AbstractAllocator", "get mediaPackage return null, mRunning = " + running + " mReleasing = " + releasing);
                break;
            }
        } while (timeoutMills > 0);
        return null;
    }

    @Override
    public int getAvailableCount()
    {
        return capacity;
    }

    @Override
    public boolean isRunning()
    {
        return running.get();
    }

    public void recycle(AbstractMediaPackage mediaPackage)
    {
        // A package that is already queued has been released twice; contains scans the whole
        // queue.
        if (packageQueue.contains(mediaPackage))
        {
            throw new RuntimeException("contains mediaPackage");
        }
        packageQueue.offer(mediaPackage);
        synchronized (lock)
        {
            lock.notify();
        }
    }

    @Override
    public void release()
    {
        synchronized (lock)
        {
            lock.notify();
        }
        // Queued packages are dropped, but packages still held by callers can be recycled into the
        // emptied queue later.
        packageQueue.clear();
        releasing.set(true);
    }
}
