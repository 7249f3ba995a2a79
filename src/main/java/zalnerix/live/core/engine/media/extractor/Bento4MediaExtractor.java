/*
 * Implements Extractor over a native demuxer in the ha_media library, addressed through a handle
 * that prepare() creates and release() sets back to 0; while the handle is 0, the track and sample
 * calls return defaults. getTrackMediaFormat builds Android MediaFormats from native track
 * properties and records which index is the video track, so it must run before the offset logic
 * can take effect. For that track only, read() counts frames, getSampleTime() shifts each
 * timestamp by an amount that grows with that count up to the configured offset and keeps the
 * times from going backwards, and seek() subtracts the offset and restarts the count. The
 * Timestamp fields are reused and returned by reference, so a returned value changes on the next
 * call.
 */
package zalnerix.live.core.engine.media.extractor;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import timing.Timestamp;

import errors.ErrorCode;
import errors.NodeErrorCodes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Keep
public class Bento4MediaExtractor implements Extractor {
    private static final int TRACK_TYPE_AUDIO = 0;
    private static final int TRACK_TYPE_VIDEO = 1;

    /**
     * Native extractor handle; 0 means not prepared or already released, which is what
     * isExtractorReady tests.
     */
    private long mHandle  ;
    private final Timestamp mSampleTime = Timestamp.of( 0 );
    private final Timestamp mPreviousSampleTime = Timestamp.of( 0 );
    private final Timestamp mOffset = Timestamp.of( 0 );
    private final Timestamp mRealSeekTime = Timestamp.of( 0 );
    private final Timestamp mOffsetTimePerFrame = Timestamp.of( 0 );
    /**
     * Amount the video shift grows per frame read; setOffset makes its sign follow the offset, and
     * it is 0 for a zero offset.
     */
    private final Timestamp mOffsetStepTime = Timestamp.of(  10 );
    private final Timestamp mSampleDuration = Timestamp.of( 0 );
    /**
     * Video-track reads since prepare or the last seek on the video track; it multiplies the step
     * in getSampleTime.
     */
    private long mFrameCount = 0;
    /**
     * -1 until getTrackMediaFormat meets a video track; while it is -1, no track is shifted or
     * counted.
     */
    private int mVideoTrack  = -1;

    static {
        // Runs once when the class loads; if the library is missing, the class cannot be used and
        // no native method is reachable.
        System.loadLibrary("ha_media");
    }

    /**
     * Only 16 and 32 bits per sample are accepted; any other size throws, and the exception leaves
     * getTrackMediaFormat uncaught.
     */
    private int getAndroidPcmEncoding(int sampleSize) {
        int encoding;
        switch (sampleSize) {
            case 16:
                encoding = AudioFormat.ENCODING_PCM_16BIT;
                break;
            case 32:
                // 32-bit samples are reported as float PCM
                encoding = AudioFormat.ENCODING_PCM_FLOAT;
                break;
            default:
                throw new IllegalArgumentException("Unsupported sample size: " + sampleSize);
        }

        return encoding;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    @Override
    @NonNull
    public ErrorCode prepare(String filePath) {
        // A second prepare without release is refused so the live handle is not overwritten.
        if (isExtractorReady()) {
            return NodeErrorCodes.NODE_UNKNOWN_ERROR;
        }
        // Per-file state is cleared here, but mOffset and the step are kept, so an offset set
        // earlier also applies to the new file.
        mSampleTime.reset();
        mSampleDuration.reset();
        mPreviousSampleTime.reset();
        mFrameCount = 0;
        mVideoTrack = -1;
        mHandle = native_create();
        // A zero handle from native_create is reported as a timeout.
        if (!isExtractorReady()) {
            return NodeErrorCodes.NODE_TIMEOUT;
        }

        short ret = native_prepare(mHandle, filePath);
        // On a nonzero native status the handle is released and zeroed, so the caller may prepare
        // again; the status itself becomes the error code.
        if (0 != ret) {
            release();
            return ErrorCode.of(ret);
        }

        return ErrorCode.ZERO;
    }

    @Override
    public MediaFormat getTrackMediaFormat(int index) {
        if (!isExtractorReady()) {
            return new MediaFormat();
        }

        String mimeType = native_getTrackMimeType(mHandle, index);
        if (mimeType == null) {
            throw new RuntimeException("Get mime type failed: " + index);
        }
        MediaFormat androidFormat = null;
        // Type 0 is audio and 1 is video; any other type falls to default and ends up as an empty
        // format without a duration or csd-0.
        int trackType = native_getTrackType(mHandle, index);
        switch (trackType) {
            case TRACK_TYPE_AUDIO:
                androidFormat = MediaFormat.createAudioFormat(mimeType,
                        native_getAudioSampleRate(mHandle, index),
                        native_getAudioChannelCount(mHandle, index));
                androidFormat.setInteger(MediaFormat.KEY_PCM_ENCODING,
                        getAndroidPcmEncoding(native_getAudioSampleSize(mHandle, index)));
                androidFormat.setInteger(MediaFormat.KEY_ENCODER_DELAY,
                        (int) native_getAudioEncodeDelay(mHandle, index));
                break;
            case TRACK_TYPE_VIDEO:
                // Side effect that read, getSampleTime and seek depend on: only this index gets
                // the offset and frame counting.
                mVideoTrack  = index;
                androidFormat = MediaFormat.createVideoFormat(mimeType,
                        native_getVideoWidth(mHandle, index),
                        native_getVideoHeight(mHandle, index));
                androidFormat.setInteger(MediaFormat.KEY_FRAME_RATE, native_getVideoFrameRate(mHandle, index));
                break;

            default:
                // ignored
                break;
        }

        if (androidFormat != null) {
            long durationMs = native_getTrackDurationMs(mHandle, index);
            // Native duration is in milliseconds and KEY_DURATION in microseconds, so 2500 ms
            // becomes 2,500,000.
            androidFormat.setLong(MediaFormat.KEY_DURATION, durationMs * 1000);

            // The header lands in a 128-byte scratch buffer and is then copied into one sized
            // exactly to it, so csd-0 carries no trailing bytes; headerSize serves as both the new
            // capacity and the scratch limit, so it must lie within 0..128.
            ByteBuffer tempBuffer = ByteBuffer.allocateDirect(128).order(ByteOrder.nativeOrder());
            int headerSize = native_readHeader(mHandle, index, tempBuffer, tempBuffer.limit());
            ByteBuffer headerBuffer = ByteBuffer.allocateDirect(headerSize).order(ByteOrder.nativeOrder());
            // Position 0 with limit headerSize makes put() copy exactly the header bytes;
            // rewinding headerBuffer afterwards lets readers start at its first byte.
            tempBuffer.rewind();
            tempBuffer.limit(headerSize);
            headerBuffer.put(tempBuffer);
            headerBuffer.rewind();
            androidFormat.setByteBuffer("csd-0", headerBuffer);
        } else {
            // Never return null; fall back to an empty format.
            androidFormat = new MediaFormat();
        }
        return androidFormat;
    }

    @Override
    public boolean setOffset(Timestamp offset32) {
        mOffset.set(offset32);

        // A negative offset gives a step of -10 per frame, a positive one +10, and zero gives 0.
        if( mOffset.isNegative()  ) {
            mOffsetStepTime.setValue(-10);
        } else if( offset32.isPositive() ) {
            mOffsetStepTime.setValue(10);
        } else{
            mOffsetStepTime.setValue(0);
        }

        return true;
    }

    @Override
    public int getSampleFlags(int trackIndex) {
        if (!isExtractorReady()) {
            return 0;
        }

        // Only the codec-config and end-of-stream bits are reported; the key-frame bit is never
        // set here.
        int flags = 0;
        if (native_isCodecConfig(mHandle, trackIndex)) {
            flags |= MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        }
        if (native_isEndOfStream(mHandle, trackIndex)) {
            flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }
        return flags;
    }

    @Override
    public Timestamp getSampleDuration(int track) {
        if (!isExtractorReady()) {
            mSampleDuration.reset();
            return mSampleDuration;
        }
        long sampleDuration = native_getSampleDurationUs(mHandle, track);
        // The same mSampleDuration object is returned on every call, so callers that keep it must
        // copy it.
        mSampleDuration.setMicros(sampleDuration);
        return mSampleDuration;
    }

    @Override
    public int getTrackCount() {
        if (!isExtractorReady()) {
            return 0;
        }

        return native_getTrackCount(mHandle);
    }

    @Override
    public Timestamp getSampleTime(int track) {
        if (!isExtractorReady()) {
            mSampleTime.reset();
            return mSampleTime;
        }

        long pts = native_getSamplePtsUs(mHandle, track);
        mSampleTime.setMicros(pts);

        // With a zero offset, or for any track other than video, the raw native PTS is returned
        // unchanged.
        if( mOffset.isZero() ) {
            return mSampleTime;
        }

        if( track != mVideoTrack ) {
            return mSampleTime;
        }

        // Spread the offset over frames, capped at the full offset
        mOffsetTimePerFrame.setValue(mFrameCount*mOffsetStepTime.getValue());
        if( Math.abs(mOffsetTimePerFrame.getValue()) > Math.abs( mOffset.getValue() )) {
            mOffsetTimePerFrame.set(mOffset);
        }


        mSampleTime.add(mOffsetTimePerFrame);

        // Clamping the floor to 0 means the first check below lifts any negative shifted time to
        // 0.
        if( mPreviousSampleTime.isNegative() ) {
            mPreviousSampleTime.reset();
        }

        // Keep video sample times from going backwards
        if( mSampleTime.isBefore(mPreviousSampleTime)) {
            mSampleTime.set( mPreviousSampleTime );
        }

        mPreviousSampleTime.set( mSampleTime );
        return mSampleTime;
    }

    @Override
    public int read(int track, ByteBuffer buffer, int offset) {
        if (!isExtractorReady()) {
            return -1;
        }

        // The native read is bounded by the buffer's current limit, and a previous successful read
        // left that limit at its length, so callers reusing a buffer must restore the limit first.
        buffer.rewind();
        int len;
        len = native_read(mHandle, track, buffer, offset, buffer.limit());

        // On success the buffer holds len bytes from position 0; a negative result leaves the
        // limit untouched and is returned as is.
        if (len >= 0) {
            buffer.limit(len);
        }

        // The count rises on every video read, including one that returned a negative length.
        if( track == mVideoTrack) {
            mFrameCount++;
        }
        return len;
    }

    @Override
    public void release() {
        if (!isExtractorReady()) {
            return;
        }

        // The finally block zeroes the handle even if the native release throws, so later calls
        // treat the extractor as released.
        try {
            native_release(mHandle);
        } finally {
            mHandle = 0;
        }
    }

    @Override
    public boolean seek(int track, Timestamp timeUs, int mode) {
        if (!isExtractorReady()) {
            return false;
        }

        // On the video track the target moves back by the offset and is clamped at 0, so seeking
        // to 1000 with offset 300 asks the native side for 700; resetting the count and the floor
        // lets the shift ramp up again and lets the times fall back after a backward seek.
        mRealSeekTime.set(timeUs);
        if( track == mVideoTrack) {
            mRealSeekTime.subtract(mOffset);
            if( mRealSeekTime.isNegative() ){
                mRealSeekTime.reset();
            }
            mFrameCount = 0;
            mPreviousSampleTime.reset();
        }

        // A native status of 0 is success; any other value gives false.
        return native_seek(mHandle, track, mRealSeekTime.toMicros(), mode) == 0;
    }

    private boolean isExtractorReady() {
        return mHandle != 0;
    }

    private native long native_create();

    private native short native_prepare(long handle, String filePath);

    private native void native_release(long handle);

    private native int native_getVideoWidth(long handle, int track);

    private native int native_getVideoHeight(long handle, int track);

    private native int native_getVideoFrameRate(long handle, int track);

    private native int native_getTrackCount(long handle);

    private native int native_getTrackType(long handle, int track);

    private native String native_getTrackMimeType(long handle, int track);

    private native int native_getAudioChannelCount(long handle, int track);

    private native int native_getAudioSampleRate(long handle, int track);

    private native int native_getAudioSampleSize(long handle, int track);

    private native long native_getAudioEncodeDelay(long handle, int track);

    private native int native_readHeader(long handle, int track, ByteBuffer buffer, int capacity);

    private native long native_getTrackDurationMs(long handle, int track);

    private native boolean native_isCodecConfig(long handle, int trackInt);

    private native boolean native_isEndOfStream(long handle, int trackInt);

    private native long native_getSamplePtsUs(long handle, int trackInt);

    private native long native_getSampleDurationUs(long handle, int trackInt);

    private native int native_read(long handle, int track, ByteBuffer buffer, int offset, int limit);

    private native int native_seek(long handle, int track, long timeUs, int mode);

}
