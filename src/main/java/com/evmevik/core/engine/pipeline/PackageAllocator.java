/*
 * Pool of media packages with a settable buffer count and size, configuration from a format,
 * allocation and release, and access to packages by index.
 */
package com.evmevik.core.engine.pipeline;

import com.evmevik.core.engine.pipeline.base.MMediaFormat;

public interface PackageAllocator {

    boolean allocate();

    void deallocate();

    boolean setBufferCount(int count);

    boolean setBufferSize(int size);

    int getBufferCount();

    void reset();

    boolean configure(MMediaFormat mediaFormat);

    MediaPackage get(int index);

    int getAvailableCount();

    boolean isRunning();

    void release();

}
