/*
 * Reads media through a native library addressed by an opaque handle, where zero means nothing is
 * open. open creates and prepares the handle, and getTrackFormat builds MediaFormat objects from
 * native track queries. readSampleData, getSampleTime, getSampleDuration and seekTo pass each call
 * on to native code for the given track. The video track index is learned only as a side effect of
 * getTrackFormat, so the video timestamp shift and seek offset apply only after the caller has
 * fetched the video track's format. getSampleTime and getSampleDuration return shared fields that
 * the next call overwrites.
 */
package com.evmevik.core.engine.media.extractor;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Bento4MediaExtractor implements Extractor, _Core_ {

    static {
        // Loaded once when the class initializes; every native method below depends on it.
        System.loadLibrary("zalnerix_effect");
    }

    /**
     * Zero when nothing is open. open refuses to run while this is non-zero, and release sets it
     * back to zero.
     */
    public long nativeHandle;

    public final Time sampleTime;

    public final Time seekTime;

    /**
     * Seek offset from updateSeekOffset. It is added to video seek targets and, when non-zero,
     * turns on the timestamp shift in getSampleTime.
     */
    public final Time trackEndTime;

    public final Time seekTarget;

    public final Time scaledOffset;
    /**
     * Shift per video sample: it starts at 10 µs, and updateSeekOffset sets it to ±10 µs following
     * the offset's sign, or to zero.
     */
    public final Time frameStepTime;
    // Video sample
    public long sampleCount;

    /**
     * Set only in getTrackFormat when a track reports the video type; open resets it to -1.
     */
    public int videoTrackIndex;

    public final Time sampleDurationTime;

    public Bento4MediaExtractor(){
        nativeHandle = 0;
        sampleTime = Time.fromNanos(0);
        seekTime = Time.fromNanos(0);

        trackEndTime = Time.fromNanos(0);
        seekTarget = Time.fromNanos(0);
        scaledOffset = Time.fromNanos(0);
        frameStepTime = Time.fromMicros(10);
        sampleCount = 0;
        videoTrackIndex = -1;

        sampleDurationTime = Time.fromNanos(0);
    }


    /**
     * Maps native bits per sample to a PCM encoding: 16 gives 16-bit integer and 32 gives float.
     * Any other size throws IllegalArgumentException, which also aborts getTrackFormat.
     */
    public final int toPcmEncoding(int sampleSize) {
        switch (sampleSize) {
            case 16:
                return AudioFormat.ENCODING_PCM_16BIT;
            case 32:
                return AudioFormat.ENCODING_PCM_FLOAT;
            default:
                break;
        }
        throw new IllegalArgumentException("Unsupported sample size: " + sampleSize);
    }

    public final boolean isHandleValid() {
        return nativeHandle != 0;
    }

    @Override
    public boolean updateSeekOffset(Time offset) {
        trackEndTime.set(offset);
        if (trackEndTime.isNegative()) {
            frameStepTime.setMicros(-10);
        } else if (offset.isPositive()) {
            frameStepTime.setMicros(10);
        } else {
            frameStepTime.setMicros(0);
        }

        return true;
    }

    @Override
    public int getTrackCount() {
        if (!isHandleValid()) {
            return 0;
        }

        return native_getTrackCount(nativeHandle);
    }

    @Override
    public int getTrackFlags(int trackIndex) {
        if (!isHandleValid()) {
            return 0;
        }

        // Flags come from only two native checks, so key-frame bits are never reported; with no
        // handle this returns 0.
        int flags = 0;
        if (native_isCodecConfig(nativeHandle, trackIndex)) {
            flags |= MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        }
        if (native_isEndOfStream(nativeHandle, trackIndex)) {
            flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }

        return flags;
    }

    @Override
    public MediaFormat getTrackFormat(int trackIndex) {
        // With no handle this returns an empty format instead of null.
        if (!isHandleValid()) {
            return new MediaFormat();
        }

        String mimeType = native_getTrackMimeType(nativeHandle, trackIndex);
        if (mimeType == null) {
            // A null MIME type from native code is treated as an error for that track index and
            // thrown.
            throw new RuntimeException("Get mime type failed: " + trackIndex);
        }

        MediaFormat mediaFormat = null;
        switch (native_getTrackType(nativeHandle, trackIndex)) {
            case 0: // audio
                int sampleRate = native_getAudioSampleRate(nativeHandle, trackIndex);
                int channelCount = native_getAudioChannelCount(nativeHandle, trackIndex);
                mediaFormat = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
                // KEY_PCM_ENCODING needs API level N, so on older devices the format is built
                // without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int pcmEncoding = toPcmEncoding(native_getAudioSampleSize(nativeHandle, trackIndex));
                    mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, pcmEncoding);
                }
                mediaFormat.setInteger(MediaFormat.KEY_ENCODER_DELAY,
                        (int) native_getAudioEncodeDelay(nativeHandle, trackIndex));
                break;
            case 1: // video
                // This is a side effect of the call; if several tracks are video, the last one
                // queried becomes the video track.
                videoTrackIndex = trackIndex;
                int width = native_getVideoWidth(nativeHandle, trackIndex);
                int height = native_getVideoHeight(nativeHandle, trackIndex);
                mediaFormat = MediaFormat.createVideoFormat(mimeType, width, height);
                int trackFrameRate = native_getVideoFrameRate(nativeHandle, trackIndex);

                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, trackFrameRate);
                break;
            default:
                break;
        }

        long duration;
        if (mediaFormat != null) {
            duration = native_getTrackDurationMs(nativeHandle, trackIndex);
            // Native duration is in milliseconds while KEY_DURATION is in microseconds, so 2500 ms
            // becomes 2,500,000.
            mediaFormat.setLong(MediaFormat.KEY_DURATION, duration * 1000);

            // Set csd-0
            ByteBuffer headerBuffer = ByteBuffer.allocateDirect(128)
                    .order(ByteOrder.nativeOrder());
            // The native call writes at most the buffer's limit (128 bytes here) and returns the
            // header length, which sizes an exact csd-0 copy.
            int headerSize = native_readHeader(nativeHandle, trackIndex,
                    headerBuffer, headerBuffer.limit());
            ByteBuffer csd0Buffer = ByteBuffer.allocateDirect(headerSize)
                    .order(ByteOrder.nativeOrder());

            ((Buffer) headerBuffer).rewind();
            ((Buffer) headerBuffer).limit(headerSize);
            // Rewinding and limiting the source to headerSize makes put copy only the bytes the
            // native call wrote. The copy is rewound so that readers of csd-0 start at its first
            // byte.
            csd0Buffer.put(headerBuffer);
            ((Buffer) csd0Buffer).rewind();
            mediaFormat.setByteBuffer("csd-0", csd0Buffer);
        } else {
            // Unknown track types get an empty format with no duration or csd-0.
            mediaFormat = new MediaFormat();
        }

        return mediaFormat;
    }

    @Override
    public Time getSampleTime(int trackIndex) {
        if (!isHandleValid()) {
            sampleTime.setZero();
            return sampleTime;
        }
        long ptsUs = native_getSamplePtsUs(nativeHandle, trackIndex);
        // Native value is in microseconds.
        sampleTime.setMicros(ptsUs);
        if (!trackEndTime.isZero() && trackIndex == videoTrackIndex) {
            // Example: updateSeekOffset with 30 µs sets a 10 µs step. After 5 video reads the
            // shift of 50 µs exceeds 30 µs and is capped, so a PTS of 1000 µs is reported as 970
            // µs.
            scaledOffset.setValue(sampleCount * frameStepTime.getValue());
            if (Math.abs(scaledOffset.getValue()) > Math.abs(trackEndTime.getValue())) {
                scaledOffset.set(trackEndTime);
            }
            sampleTime.subtractAssign(scaledOffset);
            if (seekTime.isNegative()) {
                seekTime.setZero();
            }
            // Clamping to the last reported value keeps video times from decreasing as the shift
            // grows; seekTime then stores this result as the next floor.
            if (sampleTime.isLess(seekTime)) {
                sampleTime.set(seekTime);
            }
            seekTime.set(sampleTime);
        }

        return sampleTime;
    }

    @Override
    public boolean seekTo(int trackIndex, Time position, int flags) {
        if (!isHandleValid()) {
            return false;
        }

        seekTarget.set(position);
        // Only the video track gets the offset added, is clamped at zero, and restarts the read
        // counter and the floor.
        if (trackIndex == videoTrackIndex) {
            seekTarget.addAssign(trackEndTime);
            if (seekTarget.isNegative()) {
                seekTarget.setZero();
            }

            sampleCount = 0;
            seekTime.setZero();
        }

        // The target reaches native code through toSeconds as a long; success means the native
        // call returned 0.
        return native_seek(nativeHandle, trackIndex, seekTarget.toSeconds(), flags) == 0;
    }

    @Override
    public Time getSampleDuration(int trackIndex) {
        if (!isHandleValid()) {
            sampleDurationTime.setZero();
            return sampleDurationTime;
        }
        long sampleDurationUs = native_getSampleDurationUs(nativeHandle, trackIndex);
        sampleDurationTime.setMicros(sampleDurationUs);

        return sampleDurationTime;
    }

    @Override
    public int readSampleData(int trackIndex, ByteBuffer byteBuffer, int offset) {
        if (!isHandleValid()) {
            return -1;
        }

        ((Buffer) byteBuffer).rewind();
        // The buffer is rewound to position 0 before the native read, and native code gets the
        // buffer's limit as its capacity. On success the limit shrinks to the number of bytes
        // read.
        int sampleDataSize = native_read(nativeHandle, trackIndex, byteBuffer, offset,
                byteBuffer.limit());
        if (sampleDataSize >= 0) {
            ((Buffer) byteBuffer).limit(sampleDataSize);
        }
        // Counted even when the read returns a negative size.
        if (trackIndex == videoTrackIndex) {
            ++sampleCount;
        }

        return sampleDataSize;
    }

    @NonNull
    @Override
    public MediaErrorCode open(String media) {
        // An existing handle makes open fail with error 501 instead of reopening.
        if (isHandleValid()) {
            return MediaErrorCode.Extractor.Bento4.extractorBento4Error501;
        }

        sampleTime.setZero();
        sampleDurationTime.setZero();
        seekTime.setZero();
        sampleCount = 0;
        videoTrackIndex = -1;
        nativeHandle = native_create();
        if (!isHandleValid()) {
            return MediaErrorCode.Extractor.Bento4.extractorBento4Error502;
        }

        short code = native_prepare(nativeHandle, media);
        // A non-zero native code releases the new handle and is turned into an error through
        // MediaErrorCode.of.
        if (code != 0) {
            release();
            return MediaErrorCode.of(code);
        }

        return MediaErrorCode.NONE;
    }

    @Override
    public void release() {
        if (!isHandleValid()) { // Do nothing if handle is invalid
            return;
        }

        // The finally block zeroes the handle even if the native release throws, so a second
        // release does nothing.
        try {
            native_release(nativeHandle);
        } finally {
            nativeHandle = 0;
        }
    }

    private native long native_create();

    private native short native_prepare(long handle, String media);
    private native int native_read(long handle,
                                    int trackIndex,
                                    ByteBuffer byteBuffer,
                                    int offset,
                                    int capacity);
    private native int native_seek(long handle, int trackIndex, long timeSec, int seekFrom);
    private native int native_getTrackCount(long handle);
    private native void native_release(long handle);
    private native int native_readHeader(long handle,
                                         int trackIndex,
                                         ByteBuffer byteBuffer,
                                         int capacity);
    private native int native_getTrackType(long handle, int trackIndex);
    private native int native_getAudioSampleRate(long handle, int trackIndex);
    private native int native_getAudioChannelCount(long handle, int trackIndex);
    private native int native_getAudioSampleSize(long handle, int trackIndex);

    private native int native_getVideoWidth(long handle, int trackIndex);
    private native int native_getVideoHeight(long handle, int trackIndex);

    private native int native_getVideoFrameRate(long handle, int trackIndex);
    private native boolean native_isEndOfStream(long handle, int trackIndex);

    private native boolean native_isCodecConfig(long handle, int trackIndex);

    private native long native_getSamplePtsUs(long handle, int trackIndex);
    private native long native_getSampleDurationUs(long handle, int trackIndex);

    private native long native_getAudioEncodeDelay(long handle, int trackIndex);
    private native String native_getTrackMimeType(long handle, int trackIndex);
    private native long native_getTrackDurationMs(long handle, int trackIndex);
}
