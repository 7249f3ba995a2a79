/*
 * Bridges MediaCodec output to a native MP4 muxer reached through an opaque handle, turning
 * MediaFormat keys into the primitive arguments of the native track calls; only AAC audio and
 * H.264 video produce tracks. The expected order is prepare, which creates the handle and enters
 * PREPARED, then addTrack per stream, start, writeTrackData per encoded buffer, stop to finalize,
 * and release. A zero handle makes most calls return early before any state check.
 */
package zalnerix.live.core.engine.media.muxer;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Map;

import errors.ErrorCode;
import errors.GeneralErrorCodes;

@Keep
public class Bento4MediaMuxer extends AbstractMediaMuxer {

    private static final int MATRIX_SIZE = 9;

    /**
     * Maps a sample rate in Hz to the MPEG-4 audio sampling frequency index, 96000 to 0 down to
     * 7350 to 12; any other rate is rejected.
     */
    private static final Map<Integer, Integer> mSamplingFrequencyIndexMap = new ArrayMap<>();

    /**
     * Zero means no native muxer exists; prepare sets it and release zeroes it.
     */
    private long mHandle;

    static {
        System.loadLibrary("ha_media");

        mSamplingFrequencyIndexMap.put(96000, 0);
        mSamplingFrequencyIndexMap.put(88200, 1);
        mSamplingFrequencyIndexMap.put(64000, 2);
        mSamplingFrequencyIndexMap.put(48000, 3);
        mSamplingFrequencyIndexMap.put(44100, 4);
        mSamplingFrequencyIndexMap.put(32000, 5);
        mSamplingFrequencyIndexMap.put(24000, 6);
        mSamplingFrequencyIndexMap.put(22050, 7);
        mSamplingFrequencyIndexMap.put(16000, 8);
        mSamplingFrequencyIndexMap.put(12000, 9);
        mSamplingFrequencyIndexMap.put(11025, 10);
        mSamplingFrequencyIndexMap.put(8000, 11);
        mSamplingFrequencyIndexMap.put(7350, 12);
    }

    private int getAacProfile(MediaFormat mediaFormat) {
        if (!mediaFormat.containsKey("aac-profile")) {
            // Without an aac-profile key the track is described as AAC-LC.
            return MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        }

        return mediaFormat.getInteger("aac-profile");
    }

    private int getBitPerSample(MediaFormat mediaFormat) {
        int bitPerSample;
        // A missing pcm-encoding counts as 16-bit; any encoding other than 16-bit or float PCM
        // throws, which fails addTrack for that format.
        if (mediaFormat.containsKey("pcm-encoding")) {
            bitPerSample = mediaFormat.getInteger("pcm-encoding");
        } else {
            bitPerSample = AudioFormat.ENCODING_PCM_16BIT;
        }

        switch (bitPerSample) {
            case AudioFormat.ENCODING_PCM_16BIT:
                bitPerSample = 16;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                bitPerSample = 32;
                break;
            default:
                throw new IllegalArgumentException("Unsupported encoding: " + bitPerSample);
        }

        return bitPerSample;
    }

    private ByteBuffer getCodecConfigure(MediaFormat mediaFormat) {
        // For H.264 these keys hold the SPS and PPS; csd-0 must be present, and only csd-1 is
        // null-checked.
        ByteBuffer csd0 = mediaFormat.getByteBuffer("csd-0");
        ByteBuffer csd1 = mediaFormat.getByteBuffer("csd-1");

        csd0.rewind();
        int size = csd0.capacity();
        if (csd1 != null) {
            size += csd1.capacity();
            csd1.rewind();
        }

        // Sized from both capacities, so a 20-byte csd-0 and an 8-byte csd-1 give 28 bytes, and
        // addTrack passes that capacity on as the configuration length.
        ByteBuffer csd = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        csd.put(csd0);
        if (csd1 != null) {
            csd.put(csd1);
        }
        csd.rewind();

        return csd;
    }

    private int getSamplingFrequencyIndex(int sampleRate) {
        if (!mSamplingFrequencyIndexMap.containsKey(sampleRate)) {
            throw new IllegalArgumentException("Unsupported sample rate: " + sampleRate);
        }

        return mSamplingFrequencyIndexMap.get(sampleRate);
    }

    private IntBuffer getVideoMatrix(MediaFormat mediaFormat) {
        int[] matrix = new int[MATRIX_SIZE];

        int degrees = mediaFormat.getInteger("rotation-degrees");
        // The angle is negated modulo 360, and the rounded cos and sin are -1, 0 or 1: 90 degrees
        // becomes 270, giving cos 0 and sin -1, so the first five entries are 0, 65536, 0, -65536,
        // 0.
        float radians = (float) Math.toRadians((360 - degrees) % 360);

        int cos = (int) Math.round(Math.cos(radians));
        int sin = (int) Math.round(Math.sin(radians));

        // 16.16 fixed-point rotation matrix, last element is 2.30 fixed-point
        matrix[0] = cos << 16;
        matrix[1] = -sin << 16;
        matrix[2] = 0;
        matrix[3] = sin << 16;
        matrix[4] = cos << 16;
        matrix[5] = 0;
        matrix[6] = 0;
        matrix[7] = 0;
        matrix[8] = 1 << 30;

        IntBuffer buffer = ByteBuffer.allocateDirect(Integer.BYTES * MATRIX_SIZE).order(ByteOrder.nativeOrder()).asIntBuffer();
        // The position is reset so the native side reads all nine values from the start.
        buffer.put(matrix).position(0);

        return buffer;
    }

    private boolean isAdts(MediaFormat mediaFormat) {
        if (!mediaFormat.containsKey("is-adts")) {
            return false;
        }

        return mediaFormat.getInteger("is-adts") == 1;
    }

    private boolean isMuxerReady() {
        return mHandle != 0;
    }

    public int addTrack(MediaFormat format) {
        // The handle check comes before the state check, so addTrack after release or a failed
        // prepare returns -1 rather than throwing.
        if (!isMuxerReady()) {
            return -1;
        }

        // Tracks can be added only in PREPARED, so all of them must be added before start.
        if (notState(MuxerState.PREPARED)) {
            throw new RuntimeException("must be prepared " + this);
        }

        String mediaType = format.getString("mime");
        if (mediaType == null) {
            return -1;
        }

        int trackIndex = -1;
        switch (mediaType) {
            case "audio/mp4a-latm":
                int sampleRate = format.getInteger("sample-rate");
                int channel = format.getInteger("channel-count");
                // Encoder delay is optional, defaults to 0 and goes to the native drop parameter.
                long encoderDelay = 0;
                if (format.containsKey("encoder-delay")) {
                    encoderDelay = format.getInteger("encoder-delay");
                }

                // getSamplingFrequencyIndex and getBitPerSample can throw IllegalArgumentException
                // here, before any native call.
                trackIndex = native_addAacTrack(mHandle, sampleRate, getSamplingFrequencyIndex(sampleRate), channel, getBitPerSample(format), getAacProfile(format), isAdts(format), encoderDelay);
                break;
            case "video/avc":
                // These keys and rotation-degrees are read without containsKey checks, so an H.264
                // format must carry them.
                int frameRate = format.getInteger("frame-rate");
                int width = format.getInteger("width");
                int height = format.getInteger("height");
                ByteBuffer config = getCodecConfigure(format);
                IntBuffer matrix = getVideoMatrix(format);

                trackIndex = native_addAvcTrack(mHandle, frameRate, width, height, config, config.capacity(), matrix, MATRIX_SIZE);
                break;
            default:
                break;
        }

        return trackIndex;
    }

    @NonNull
    public ErrorCode prepare(String path, String orientation, int totalTrackCount) {
        // A second prepare while a handle exists fails without touching state; after a failed
        // prepare the handle is zero and the state is ERROR, so prepare can be tried again.
        if (isMuxerReady()) {
            return GeneralErrorCodes.GENERAL_ERROR;
        }

        mHandle = native_create(path, orientation);
        if (isMuxerReady()) {
            notifyStateChange(MuxerState.PREPARED);
            return ErrorCode.ZERO;
        } else {
            notifyStateChange(MuxerState.ERROR);
            return GeneralErrorCodes.CANCELLED;
        }
    }

    /**
     * Releasing in NONE skips native_release. In every path, including the throw, the
     * handle is reset to zero.
     */
    @Override
    public void release() {
        // RUNNING and ERROR throw, so a running muxer must be stopped first; the state is not
        // changed here, so a second release in STOPPED finds a zero handle and returns.
        try {
            if (isState(MuxerState.NONE)) {
                return;
            }

            if (notState(MuxerState.STOPPED) && notState(MuxerState.PREPARED)) {
                throw new RuntimeException("must be stopped " + this);
            }

            if (!isMuxerReady()) {
                return;
            }

            native_release(mHandle);
        } finally {
            mHandle = 0;
        }
    }

    public boolean start() {
        // Start makes no handle or state check: it always enters RUNNING and returns true, even
        // before prepare.
        notifyStateChange(MuxerState.RUNNING);
        return true;
    }

    @Override
    public boolean stop() {
        // Without a handle, or in NONE or PREPARED, stop returns true without finalizing; since
        // STOPPED is kept until the handle is released, a second stop before release throws.
        if (!isMuxerReady()) {
            return true;
        }

        if (isState(MuxerState.NONE) || isState(MuxerState.PREPARED)) {
            return true;
        }

        if (notState(MuxerState.RUNNING)) {
            throw new RuntimeException("must be running " + this);
        }

        // The state becomes STOPPED even when native_complete returns false, and that result is
        // what the caller sees.
        boolean result = native_complete(mHandle);
        notifyStateChange(MuxerState.STOPPED);
        return result;
    }

    @Override
    public boolean writeTrackData(int trackIndex, long pts, ByteBuffer data, MediaCodec.BufferInfo bufferInfo) {
        // Without a handle the buffer is dropped and false returned; with one, writes are allowed
        // only in RUNNING.
        if (!isMuxerReady()) {
            return false;
        }

        if (notState(MuxerState.RUNNING)) {
            throw new RuntimeException("cannot write track data in state: " + getState().name());
        }

        boolean isCodecConfig = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
        boolean isEndOfStream = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM;

        // The payload is the bytes of data from bufferInfo.offset for bufferInfo.size; the
        // separate pts argument is passed, not bufferInfo.presentationTimeUs.
        return native_writeTrackData(mHandle, trackIndex, data, bufferInfo.offset, bufferInfo.size, pts, isCodecConfig, isEndOfStream);
    }

    private native long native_create(String path, String orientation);

    private native boolean native_release(long handle);

    private native int native_addAvcTrack(long handle, int videoFrameRate, int width, int height, ByteBuffer configure, int configureLength, IntBuffer matrix, int matrixElementCount);

    private native int native_addAacTrack(long handle, int audioSampleRate, int samplingFrequencyIndex, int channel, int bitPerSample, int aacProfile, boolean isADTS, long drop);

    private native boolean native_complete(long handle);

    private native boolean native_writeTrackData(long handle, int trackIndex, ByteBuffer data, int offset, int size, long pts, boolean isCodecConfig, boolean isEndOfStream);
}
