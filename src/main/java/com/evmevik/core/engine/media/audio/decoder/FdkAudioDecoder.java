/*
 * Wraps a native AAC decoder whose state lives behind the handle returned by native_create.
 * configure builds it from the format's codec-specific data. fillFrame then feeds encoded input,
 * and readDecodedFrame or drainDecodedData copy decoded output into the caller's buffer. Every
 * method checks the handle first, so before configure or after release the data methods return -1
 * and flush and release do nothing.
 */
package com.evmevik.core.engine.media.audio.decoder;

import android.media.MediaFormat;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * FDK 声音的解码
 */
public class FdkAudioDecoder implements AudioDecoder, _Core_{
    /**
     * Address of the native decoder state; zero means not yet configured or already released.
     */
    public long nativeHandle;

    static {
        System.loadLibrary("zalnerix_effect");
    }

    @Override
    public boolean configure(MMediaFormat configuration) {
        // A live decoder refuses a second configure instead of replacing its handle, so release
        // must come first.
        if (nativeHandle != 0) {
            return false;
        }

        MediaFormat mediaFormat = configuration.getExtra();
        if(!MediaFormat.MIMETYPE_AUDIO_AAC.equals(mediaFormat.getString(MediaFormat.KEY_MIME))){
           return false;
        }
        long processDelay = 0;
        // encoder-delay is optional: when getInteger throws because the key is absent, a delay of
        // 0 is passed on.
        try {
            processDelay = mediaFormat.getInteger("encoder-delay");
        } catch (Exception e){
            processDelay = 0;
        }

        ByteBuffer csd0 = mediaFormat.getByteBuffer("csd-0");
        if (csd0 == null) {
            return false;
        }

        // Heap buffers are copied into a native-order direct buffer of the same remaining size, so
        // native code always receives a direct buffer.
        if(!csd0.isDirect()){
            ByteBuffer ab = ByteBuffer.allocateDirect(csd0.remaining())
                    .order(ByteOrder.nativeOrder());
            ByteBufferHelper.copy(csd0, csd0.position(), ab, ab.position(), csd0.remaining());
            csd0 = ab;
        }
        // After rewind, remaining() runs from position 0 to the limit, so the whole buffer is
        // passed as codec-specific data.
        csd0.rewind();

        nativeHandle = native_create(csd0, csd0.remaining(), processDelay);

        return nativeHandle != 0;
    }


    @Override
    public int fillFrame(ByteBuffer buffer, int operation, MediaPackageType mediaPackageType) {
        if (nativeHandle == 0) {
            return -1;
        }

        return native_fillFrame(nativeHandle, buffer, operation);
    }


    @Override
    public int readDecodedFrame(ByteBuffer buffer) {
        if (nativeHandle == 0) {
            return -1;
        }
        // The buffer is offered from position 0 up to its full capacity, whatever position the
        // caller left.
        buffer.rewind();
        return native_readDecodedFrame(nativeHandle, buffer, buffer.capacity());
    }

    @Override
    public int drainDecodedData(ByteBuffer buffer) {
        if (nativeHandle == 0) {
            return -1;
        }

        buffer.rewind();

        return native_drainDecodedData(nativeHandle, buffer, buffer.capacity());
    }

    @Override
    public void flush() {
        if (nativeHandle == 0) {
            return;
        }

        native_flush(nativeHandle);
    }

    @Override
    public void release() {
        if (nativeHandle == 0) {
            return;
        }

        // The handle is cleared in finally even if native_release throws, so the object falls back
        // to the unconfigured state.
        try {
            native_release(nativeHandle);
        } finally {
            nativeHandle = 0;
        }
    }

    private native long native_create(ByteBuffer csd0, int i, long processDelay);

    private native int native_fillFrame(long nativeHandle, ByteBuffer buffer, int offset);

    private native int native_readDecodedFrame(long nativeHandle, ByteBuffer buffer, int capacity);

    private native int native_flush(long nativeHandle);

    private native void native_release(long nativeHandle);

    private native int native_drainDecodedData(long nativeHandle, ByteBuffer buffer, int capacity);
}
