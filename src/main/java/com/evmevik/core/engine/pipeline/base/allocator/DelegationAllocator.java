/*
 * Forwards allocation work to whatever allocator the output pin returns, looking it up on every
 * call rather than caching it. get, reset, deallocate, release and isRunning go to that allocator;
 * with none, they return null or false, or do nothing. Buffer count and size are only recorded
 * locally, and allocate and configure always report success. setOutputPin must be called before
 * the forwarding methods, since they dereference mOutputPin directly.
 */
package com.evmevik.core.engine.pipeline.base.allocator;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;

/**
 * The simple delegation to another {@code PackageAllocator} of the {@code Pin.AbstractOutputPin}
 */
public class DelegationAllocator implements PackageAllocator, _Core_
{
    public Pin.AbstractOutputPin mOutputPin;
    /**
     * Stored by setBufferCount and returned by getAvailableCount; it is never passed on to the
     * pin's allocator.
     */
    public int mBufferCount;
    public int mAllocatedCount;

    public DelegationAllocator()
    {
    }

    @Override
    public boolean allocate()
    {
        return true;
    }

    @Override
    public void deallocate()
    {
        PackageAllocator allocator = this.mOutputPin.getAllocator();
        if (null == allocator)
        {
            return;
        }
        allocator.deallocate();
    }

    @Override
    public boolean setBufferCount(int count)
    {
        this.mBufferCount = count;
        return true;
    }

    @Override
    public boolean setBufferSize(int size)
    {
        // Stores the latest size, which can be smaller than an earlier one; getBufferCount
        // returns it.
        this.mAllocatedCount = size;
        return true;
    }

    @Override
    public int getBufferCount()
    {
        return this.mAllocatedCount;
    }

    @Override
    public void reset()
    {
        PackageAllocator allocator = this.mOutputPin.getAllocator();
        if (null == allocator)
        {
            return;
        }
        allocator.reset();
    }


    @Override
    public MediaPackage get(int timeout)
    {
        // A missing allocator gives null here, the same result a caller sees when a get times out.
        final PackageAllocator allocator = this.mOutputPin.getAllocator();
        if (null == allocator)
        {
            return null;
        }
        return allocator.get(timeout);
    }

    @Override
    public int getAvailableCount()
    {
        return mBufferCount;
    }

    @Override
    public boolean configure(MMediaFormat format)
    {
        return true;
    }

    /**
     * set a {@code Pin.AbstractOutputPin} to get the information of the residing
     * {@code PackageAllocator}
     *
     * @param pin the residing {@code Pin.AbstractOutputPin}
     */
    public void setOutputPin(Pin.AbstractOutputPin pin)
    {
        this.mOutputPin = pin;
    }

    @Override
    public boolean isRunning()
    {
        final PackageAllocator allocator = this.mOutputPin.getAllocator();
        // False when the pin currently has no allocator.
        return null != allocator && allocator.isRunning();
    }

    @Override
    public void release()
    {
        PackageAllocator allocator = this.mOutputPin.getAllocator();
        if (null == allocator)
        {
            return;
        }
        allocator.release();
    }
}
