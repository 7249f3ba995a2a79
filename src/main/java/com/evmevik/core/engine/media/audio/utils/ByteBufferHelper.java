/*
 * Static copy, move and zero-fill helpers for ByteBuffers. They use native memory routines for
 * direct buffers and byte arrays otherwise. Offsets are absolute and checked against capacity, not
 * limit. copy and zeroFill leave position just after the range written, while move leaves it at
 * the target offset.
 */
package com.evmevik.core.engine.media.audio.utils;

import com.evmevik.core.base._Core_;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferHelper implements _Core_ {

    private static native void native_copyMemory(ByteBuffer sourceBuffer, int sourceOffset, ByteBuffer targetBuffer, int targetOffset, int sizeBytes);

    private static native void native_zeroMemory(ByteBuffer inputBuffer, int startOffset, int sizeBytes);

    private static native void native_moveMemory(ByteBuffer buffer, int src, int dst, int size);


    public static void copy(ByteBuffer src, int srcOff, ByteBuffer tar, int tarOff, int length) {
        // Only the source range is checked: srcOff 100 with length 50 on capacity 128 throws.
        if (srcOff + length > src.capacity()) {
            throw new IllegalStateException("srcPos = " + srcOff + ", size = " + length + ", capacity = " + src.capacity());
        }
        if (src.isDirect() && tar.isDirect()) {
            native_copyMemory(src, srcOff, tar, tarOff, length);
            ((Buffer) tar).position(tarOff + length);
            ((Buffer) src).position(srcOff + length);
        } else {
            // The fallback copies through a temporary array, which also covers a mix of direct and
            // heap buffers. get and put work against the limit, so a range past either buffer's
            // limit throws here.
            byte[] array = new byte[length];
            ((Buffer) src).position(srcOff);
            src.get(array);
            ((Buffer) tar).position(tarOff);
            tar.put(array);
        }
    }

    /**
     * @return move data size
     */
    public static int move(ByteBuffer buffer, int srcOff, int tarOff, int length) {
        int maxSrcOff = buffer.capacity() - srcOff;
        int maxTarOff = buffer.capacity() - tarOff;
        // Clamps the move so neither range runs past capacity: with capacity 100, src 20, tar 70
        // and length 50, min(80, 30, 50) = 30 bytes move.
        int copySize = Math.min(Math.min(maxSrcOff, maxTarOff), length);
        if (copySize <= 0) return 0;
        // Heap buffers get -1. This check comes after the clamp, so an empty move still returns 0.
        if (!buffer.isDirect()) {
            return -1;
        }
        native_moveMemory(buffer, srcOff, tarOff, copySize);
        ((Buffer) buffer).position(tarOff);
        return copySize;
    }

    /**
     * @return zeroed data size
     */
    public static int zeroFill(ByteBuffer inputBuffer, int startOffset, int sizeBytes) {
        int maxDataSize = inputBuffer.capacity() - startOffset;
        // Stops at capacity: capacity 64, start 60 and size 10 zero 4 bytes.
        int dataSize = Math.min(maxDataSize, sizeBytes);
        if (dataSize <= 0) return 0;
        if (!inputBuffer.isDirect()) {
            // A new byte array is all zeros, so putting it clears the range.
            byte[] bytes = new byte[dataSize];
            ((Buffer) inputBuffer).position(startOffset);
            inputBuffer.put(bytes, 0, dataSize);
        } else {
            native_zeroMemory(inputBuffer, startOffset, dataSize);
            ((Buffer) inputBuffer).position(startOffset + dataSize);
        }
        return dataSize;
    }


    static {
        System.loadLibrary("zalnerix_effect");
    }
}
