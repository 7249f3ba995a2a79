/*
 * Growable circular byte buffer backed by a direct ByteBuffer in native byte order. readPos marks
 * the oldest unread byte and size counts the unread bytes, so the next write lands at (readPos +
 * size) mod capacity. write allocates on first use and grows by copying the unread bytes to the
 * start of a larger buffer. read, peek and write each split a request into at most two copies
 * around the wrap point, using readInto, copyOut and writeFrom. skip and clear move only the
 * pointers.
 */
package com.evmevik.core.engine.pipeline.util;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RingBuffer implements _Core_ {
    /**
     * Unread byte count, from 0 up to the capacity.
     */
    public int size;
    public int readPos;
    /**
     * Null until the first write; while it is null, read and peek return 0 and getCapacity reports
     * 0.
     */
    public ByteBuffer buffer = null;
    public void clear() {
        this.size = 0;
        this.readPos = 0;
    }

    /**
     * A request larger than size empties the buffer and returns the old size; otherwise readPos
     * moves forward modulo capacity. Example: capacity 8, readPos 6, size 4, then skip 3 leaves
     * readPos 1 and size 1.
     */
    public int skip(int bytes) {
        if (bytes > this.size) {
            int oldSize = this.size;
            this.size = 0;
            this.readPos = 0;
            return oldSize;
        }

        this.readPos = (this.readPos + bytes) % this.buffer.capacity();
        this.size -= bytes;
        return bytes;
    }

    public int getSize() {
        return this.size;
    }

    public int getCapacity() {
        return this.buffer == null ? 0 : this.buffer.capacity();
    }

    public final int copyOut(ByteBuffer dest, int destPos, int bytes, int bufPos, int bufAvailable) {
        // Stops at the end of the backing buffer and never copies across the wrap; the caller
        // makes a second call for the part at the start.
        int copied = Math.min(bytes, Math.min(bufAvailable, this.buffer.capacity() - bufPos));
        ByteBufferHelper.copy(this.buffer, bufPos, dest, destPos, copied);
        return copied;
    }

    public final int readInto(ByteBuffer dest, int destPos, int bytes) {
        // Same bound as copyOut, but it consumes the bytes, and readPos wraps to 0 when it reaches
        // the end.
        int copied = Math.min(bytes, Math.min(this.size, this.buffer.capacity() - this.readPos));
        ByteBufferHelper.copy(this.buffer, this.readPos, dest, destPos, copied);
        this.size -= copied;
        this.readPos += copied;
        if (this.readPos == this.buffer.capacity()) {
            this.readPos = 0;
        }

        return copied;
    }

    public int writeFrom(ByteBuffer src, int srcPos, int bytes) {
        // Example: capacity 8, readPos 6, size 1 gives writePos 7; because readPos <= writePos,
        // only 8 - 7 = 1 byte fits before the wrap. The second call then starts at 0 and may fill
        // up to readPos, which is 6 bytes.
        int writePos = (this.readPos + this.size) % this.buffer.capacity();
        int maxCopy = (this.readPos <= writePos ? this.buffer.capacity() : this.readPos) - writePos;
        int copied = Math.min(maxCopy, bytes);
        // The source limit is raised to capacity for the copy and the caller's limit is restored
        // afterwards.
        int origPos = src.limit();
        ((Buffer) src).limit(src.capacity());
        ByteBufferHelper.copy(src, srcPos, this.buffer, writePos, copied);
        ((Buffer) src).limit(origPos);
        this.size += copied;
        return copied;
    }

    public int peek(ByteBuffer dest, int bytes) {
        if (this.buffer == null) {
            return 0;
        } else {
            // The first copy runs from readPos to the end or to size; when more was asked for and
            // unread bytes remain, the rest comes from index 0. readPos and size do not change, so
            // a following read returns the same bytes.
            int copied = this.copyOut(dest, 0, bytes, this.readPos, this.size);
            if (copied != bytes && this.size - copied > 0) {
                copied += this.copyOut(dest, copied, bytes - copied, 0, this.size - copied);
            }

            return copied;
        }
    }

    public int read(ByteBuffer dest, int bytes) {
        if (this.buffer == null) {
            return 0;
        } else {
            int copied = this.readInto(dest, 0, bytes);
            // If the first readInto wrapped, readPos is now 0, so the second call continues at the
            // start of the buffer.
            if (copied != bytes && this.size > 0) {
                copied += this.readInto(dest, copied, bytes - copied);
            }

            return copied;
        }
    }

    public int write(ByteBuffer src, int bytes) {
        if (this.buffer == null) {
            // The first buffer takes the source's capacity, not the byte count.
            this.buffer = ByteBuffer.allocateDirect(src.capacity());
            this.buffer.order(ByteOrder.nativeOrder());
        }

        // Example: capacity 8 holding 6 bytes, then a 4-byte write from a source of capacity 16,
        // gives a new buffer of (8 + 16) * 2 = 48 with the 6 unread bytes moved to index 0.
        if (this.size + bytes > this.buffer.capacity()) {
            ByteBuffer newBuffer = ByteBuffer.allocateDirect((this.buffer.capacity() + src.capacity()) * 2);
            newBuffer.order(ByteOrder.nativeOrder());
            // read lowers size to 0 as it drains the old buffer, and its return value puts size
            // back; the data now starts at 0, which is why readPos resets.
            this.size = this.read(newBuffer, this.size);
            this.buffer = newBuffer;
            this.readPos = 0;
        }

        int copied = this.writeFrom(src, 0, bytes);
        // When the buffer has room for bytes, that free space lies in at most two runs, so two
        // writeFrom calls are enough.
        if (copied != bytes) {
            copied += this.writeFrom(src, copied, bytes - copied);
        }

        return copied;
    }
}
