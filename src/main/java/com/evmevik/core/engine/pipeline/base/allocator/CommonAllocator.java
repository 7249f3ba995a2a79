/*
 * Supplies the concrete package for the pool. createPackage builds a CommonMediaPackage, whose
 * allocate creates, on first use, a direct ByteBuffer in native byte order sized by the byte size
 * given at construction. The package carries a type, a timestamp, a duration, a size value and
 * optional external data. It returns to its allocator through the inherited release.
 */
package com.evmevik.core.engine.pipeline.base.allocator;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.CopyableExternalData;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Common allocator in which the it will allocate the {@code MediaPackage} when it calls
 * {@link PackageAllocator#get(int)}
 */
public class CommonAllocator extends AbstractAllocator
{

    public static class CommonMediaPackage extends AbstractMediaPackage
    {
        /**
         * Reset to NONE by release before the package goes back to the pool.
         */
        public MediaPackageType type = MediaPackageType.NONE;

        /**
         * setTimestamp and setDuration call set on these fixed objects rather than replacing them,
         * so getTimestamp and getDuration return the same object for the package's whole life.
         */
        public final Time timestamp = Time.fromNanos(0L);
        public CopyableExternalData data = null;

        public final Time duration = Time.fromNanos(0L);
        public ByteBuffer buffer;
        /**
         * Holds the value passed to setSize and returned by getSize; it is separate from the
         * constructor size that getFlags returns.
         */
        public int flags;

        public CommonMediaPackage(@NonNull AbstractAllocator owner, @NonNull MMediaFormat format, int size)
        {
            super(owner, format, size);
        }

        public CommonMediaPackage(@NonNull AbstractAllocator owner, @NonNull MMediaFormat format, int size, CopyableExternalData externalData)
        {
            super(owner, format, size);
            this.data = externalData;
        }


        @Override
        public void setTimestamp(Time in)
        {
            this.timestamp.set(in);
        }

        @Override
        public void copyFrom(CopyableExternalData externalData)
        {
            // Without external data given at construction, copyFrom does nothing.
            if (null == this.data)
            {
                return;
            }
            this.data.copyFrom(externalData);
        }

        @Override
        public void setSize(int size)
        {
            this.flags = size;
        }

        @Override
        public CopyableExternalData getExternalData()
        {
            return this.data;
        }

        @Override
        public MediaPackageType getType()
        {
            return this.type;
        }

        @Override
        public void setType(MediaPackageType type)
        {
            this.type = type;
        }

        @Override
        public ByteBuffer getBuffer()
        {
            return this.buffer;
        }

        @Override
        public Time getDuration()
        {
            return this.duration;
        }

        @Override
        public int getSize()
        {
            return this.flags;
        }

        @Override
        public void setDuration(Time duration)
        {
            this.duration.set(duration);
        }

        @Override
        public Time getTimestamp()
        {
            return this.timestamp;
        }

        @Override
        public boolean allocate()
        {
            // The buffer is created once and kept across recycling, so a reused package returns
            // true at once, without its buffer being cleared.
            if (null != this.buffer)
            {
                return true;
            } else if (this.getFlags() < 0)
            {
                return false;
            } else
            {
                this.buffer = ByteBuffer.allocateDirect(this.getFlags())
                        .order(ByteOrder.nativeOrder());
                return true;
            }
        }
    }

    @Override
    public AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int size)
    {
        return new CommonMediaPackage(this, format, size);
    }
}
