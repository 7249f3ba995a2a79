/*
 * Provides a creator that makes direct ByteBuffers of a set capacity for
 * InfinityRecyclerContainer. The constructor builds a HashMap without storing it.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class AnyCapacityByteBufferRecyclerContainer implements _Core_ {
    public AnyCapacityByteBufferRecyclerContainer() {
        new HashMap<>();
    }

    /**
     * 复用内部类
     */
    public static class InternalCreator implements InfinityRecyclerContainer.ThingCreator<ByteBuffer>, _Core_ {

        /**
         * Must be set before create(); while it is still 0, create returns an empty buffer.
         */
        public int capacity;

        @Override
        public ByteBuffer create() {
            // Direct allocation, so the buffer can be passed to native code.
            return ByteBuffer.allocateDirect(capacity);
        }
    }
}
