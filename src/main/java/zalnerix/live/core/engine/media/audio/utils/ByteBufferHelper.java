/*
 * Static helpers that copy, move and zero byte ranges of ByteBuffers at absolute offsets, using
 * native memory calls when the buffers are direct. Each one sets the buffer position after the
 * operation rather than reading it first.
 */
package zalnerix.live.core.engine.media.audio.utils;

import androidx.annotation.Keep;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@Keep
public class ByteBufferHelper {

    static {
        System.loadLibrary("ha_media");
    }

    // 将srcBuffer从srcOffet开始的size长度的数据拷贝到dstBuffer的dstOffset位从比，会设置buffer的position
    // direct才用native
    public static void copyBuffer(ByteBuffer srcBuffer, int srcOffset, ByteBuffer dstBuffer, int dstOffset, int size) {
        // Only the source range is checked against capacity here.
        int endpos = srcOffset + size;
        if (endpos > srcBuffer.capacity()) {
            throw new IllegalStateException("srcPos = " + srcOffset + ", size = " + size + ", capacity = " + srcBuffer.capacity());
        }
        // The native path needs both buffers to be direct. On the heap path, get and put respect
        // the limit and throw if the range passes it; either path leaves each position at its
        // offset plus size.
        if (srcBuffer.isDirect() && dstBuffer.isDirect()) {
            native_copyMemory(srcBuffer, srcOffset, dstBuffer, dstOffset, size);
            ((Buffer) dstBuffer).position(dstOffset + size);
            ((Buffer) srcBuffer).position(endpos);
        } else {
            byte[] cache = new byte[size];
            ((Buffer) srcBuffer).position(srcOffset);
            srcBuffer.get(cache);
            ((Buffer) dstBuffer).position(dstOffset);
            dstBuffer.put(cache);
        }
    }

    public static int moveBuffer(ByteBuffer buffer, int srcOffset, int dstOffset, int size) {
        // The size is clamped to what fits before capacity from both offsets: capacity 100, source
        // 10, destination 40 and size 80 give min(60, 90, 80) = 60.
        int sourceCapacity = buffer.capacity() - srcOffset;
        int destCapacity = buffer.capacity() - dstOffset;
        int actualSize = Math.min(Math.min(destCapacity, sourceCapacity), size);
        // Zero or less is returned as 0 before the direct check, so an empty move on a heap buffer
        // returns 0, not -1.
        if (actualSize <= 0) {
            return 0;
        }
        if (!buffer.isDirect()) {
            return -1;
        }
        native_moveMemory(buffer, srcOffset, dstOffset, actualSize);
        ((Buffer) buffer).position(dstOffset);
        return actualSize;
    }

    public static int zeroBuffer(ByteBuffer buffer, int offset, int size) {
        int sourceCapacity = buffer.capacity() - offset;
        // Clamped to the bytes between offset and capacity: capacity 64, offset 60 and size 10
        // give 4.
        int actualSize = Math.min(sourceCapacity, size);
        if (actualSize <= 0) {
            return 0;
        }

        // 兼容heap buffer
        if (!buffer.isDirect()) {
            // The heap path writes at offset; put can throw if fewer than actualSize bytes remain.
            byte[] temp = new byte[actualSize];
            ((Buffer) buffer).position(offset);
            buffer.put(temp, 0, actualSize);
        } else {
            native_zeroMemory(buffer, offset, actualSize);
            ((Buffer) buffer).position(offset + actualSize);
        }

        return actualSize;
    }

    private static native void native_copyMemory(ByteBuffer srcBuffer, int srcOffset, ByteBuffer dstBuffer, int dstOffset, int size);

    private static native void native_moveMemory(ByteBuffer buffer, int srcOffset, int dstOffset, int size);

    private static native void native_zeroMemory(ByteBuffer buffer, int offset, int size);
}
