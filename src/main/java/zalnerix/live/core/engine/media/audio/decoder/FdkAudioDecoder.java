/*
 * Decodes AAC audio through a native decoder that is reached by a handle held in mHandle. prepare
 * builds the decoder once from the codec-specific data and the optional encoder delay in the
 * Android MediaFormat. fillFrame then pushes compressed frames in, and drainDecodedData or
 * readDecodedFrame pull decoded output into a caller buffer. A zero handle means nothing is
 * prepared: the data calls return -1 and flush does nothing. release clears the handle, so prepare
 * can run again afterwards.
 */
package zalnerix.live.core.engine.media.audio.decoder;

import android.media.MediaFormat;

import androidx.annotation.Keep;

import zalnerix.live.core.engine.media.audio.utils.ByteBufferHelper;
import zalnerix.live.core.engine.media.base.MediaPackageType;
import zalnerix.live.core.engine.pipeline.base.MMediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.buffer2.FlushTarget;

@Keep
public class FdkAudioDecoder implements FlushTarget {

    /**
     * Zero means no native decoder; any other value is owned by this object until release.
     */
    private long mHandle = 0L;

    public boolean prepare(MMediaFormat mediaFormat) {
        // A second prepare on a live handle is refused rather than leaking or replacing the
        // existing decoder.
        if (mHandle != 0L) return false;
        // The extra data is cast straight to MediaFormat, so any other object here throws
        // ClassCastException.
        MediaFormat format = (MediaFormat) mediaFormat.getExtraData();
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (!MediaFormat.MIMETYPE_AUDIO_AAC.equals(mime)) return false;
        long encoderDelay = 0;
        try {
            // The key is optional; when getInteger throws because it is missing or not an int, the
            // delay stays 0.
            encoderDelay = format.getInteger("encoder-delay");
        } catch (Exception ignored) {
        }
        // Without csd-0 there is no decoder configuration, so prepare fails and the handle stays
        // 0.
        ByteBuffer config = format.getByteBuffer("csd-0");
        if (config == null) return false;
        // Native code can address only direct buffers, so a heap-backed config is first copied
        // byte for byte into a new direct buffer of the same remaining size.
        if (!config.isDirect()) {
            ByteBuffer directConfig = ByteBuffer.allocateDirect(config.remaining()).order(ByteOrder.nativeOrder());
            ByteBufferHelper.copyBuffer(config, config.position(), directConfig, directConfig.position(), config.remaining());
            config = directConfig;
        }
        // Rewinding sets the position to 0, so remaining() becomes the limit and covers the whole
        // buffer, including any bytes before the original position.
        config.rewind();
        mHandle = native_create(config, config.remaining(), encoderDelay);
        return mHandle != 0L;
    }

    /**
     * packageType is accepted but not forwarded; only the buffer and length go to the native
     * decoder.
     */
    public int fillFrame(ByteBuffer input, int length, MediaPackageType packageType) {
        if (mHandle == 0L) return -1;
        return native_fillFrame(mHandle, input, length);
    }

    public int drainDecodedData(ByteBuffer buffer) {
        if (mHandle == 0L) return -1;
        // The position is reset and the full capacity is offered, so any position or limit the
        // caller set is ignored.
        buffer.rewind();
        return native_drainDecodedData(mHandle, buffer, buffer.capacity());
    }

    public int readDecodedFrame(ByteBuffer buffer) {
        if (mHandle == 0L) return -1;
        buffer.rewind();
        return native_readDecodedFrame(mHandle, buffer, buffer.capacity());
    }

    @Override
    public void flush() {
        if (mHandle == 0L) return;
        native_flush(mHandle);
    }

    /**
     * The handle is cleared in finally, so even if the native release throws, later calls see 0
     * and do nothing.
     */
    public void release() {
        if (mHandle == 0L) return;
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0L;
        }
    }

    private native long native_create(ByteBuffer config, int configLength, long encoderDelay);
    private native int native_fillFrame(long handle, ByteBuffer input, int length);
    private native int native_drainDecodedData(long handle, ByteBuffer output, int capacity);
    private native int native_readDecodedFrame(long handle, ByteBuffer output, int capacity);
    private native int native_flush(long handle);
    private native void native_release(long handle);

    static {
        // Runs once, when the class is initialised; if the library is missing,
        // UnsatisfiedLinkError is thrown before any instance can be made.
        System.loadLibrary("ha_media");
    }
}
