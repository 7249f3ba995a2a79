package zalnerix.live.core.engine.media.audio;

import android.media.AudioFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PCM Audio Basic Format
 */
public class MAudioFormat {

    public enum BitPerSample {
        /**
         * 8 bits per sample.
         */
        PCM_8_BIT(1, false),
        /**
         * 16 bits per sample.
         * Samples are signed 16-bit integer values.
         */
        PCM_16_BIT(2, false),
        /**
         * 24 bits per sample.
         * Samples are signed 24-bit values.
         */
        PCM_24_BIT(3, false),
        /**
         * 32 bits per sample.
         * Samples are signed 32-bit values.
         */
        PCM_32_BIT(4, false),
        /**
         * 64 bits per sample.
         * Samples are signed 64-bit values.
         */
        PCM_64_BIT(8, false),
        /**
         * Samples are single precision floating point values.
         */
        PCM_FLOAT(4, true);

        private final int mBytes;
        private long mMinValues;
        private long mMaxValues;
        private final long mRangeSize;

        /**
         * Integer formats get the two's-complement range of their width; the float format is
         * treated as the range -1 to 1.
         */
        BitPerSample(int bytes, boolean isFloatingPoint) {
            mBytes = bytes;
            if (!isFloatingPoint) {
                mMinValues = -128L;
                mMaxValues = 0x7FL;
                // widen the signed range by one byte per extra sample byte
                for (int i = 1; i < bytes; i++) {
                    // Shifting the minimum left by 8 per extra byte gives -32768 for 2 bytes and
                    // -8388608 for 3.
                    mMinValues <<= 8; //binary shift
                    // Shifting in 0xFF extends the maximum, e.g. 0x7F becomes 0x7FFF (32767) for 2
                    // bytes.
                    mMaxValues = mMaxValues << 8 | 0xFF;
                }
                // Counts every integer value, e.g. 65536 for 16-bit; for 8 bytes the subtraction
                // overflows long and wraps to 0.
                this.mRangeSize = mMaxValues - mMinValues + 1;
            } else {
                mMinValues = -1L;
                mMaxValues = 1L;
                // No +1 here, so the float range size is 2, not a count of values.
                mRangeSize = mMaxValues - mMinValues;
            }
        }


        public int getBytes() {
            return mBytes;
        }

        public long getMaxValues() {
            return mMaxValues;
        }

        public long getMinValues() {
            return mMinValues;
        }

        public long getRangeSize() {
            return mRangeSize;
        }

        @Override
        public String toString() {
            return name();
        }
    }

    /**
     * AudioFormat sample rate information.
     */
    public int sampleRate;
    /**
     * AudioFormat channel information.
     */
    public int channels;
    /**
     * Dynamic Range Resolution. Sample size information.
     * Default {@link BitPerSample#PCM_16_BIT}
     */
    public BitPerSample bitPerSample;

    /**
     * Sample rate and channel count start at 0, so this format is not usable until they are set.
     */
    public MAudioFormat() {
        this.sampleRate = 0;
        this.channels = 0;
        this.bitPerSample = BitPerSample.PCM_16_BIT;
    }

    public MAudioFormat(int sampleRate, int channels, BitPerSample bitPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitPerSample = bitPerSample;
    }

    /**
     * Copies the format values of one instance into another.
     *
     * @param to   format that receives the values
     * @param from format whose values are copied
     */
    public static void copyFrom(@NonNull MAudioFormat to, @NonNull MAudioFormat from) {
        to.setBitPerSample(from.getBitPerSample());
        to.setChannels(from.getChannels());
        to.setSampleRate(from.getSampleRate());
    }

    /**
     * Only 8-bit, 16-bit and float map to a platform encoding; 24, 32 and 64-bit give
     * ENCODING_INVALID.
     */
    public static int toAndroidEncoding(MAudioFormat.BitPerSample bitPerSample) {
        switch (bitPerSample) {
            case PCM_8_BIT:
                return AudioFormat.ENCODING_PCM_8BIT;
            case PCM_FLOAT:
                return AudioFormat.ENCODING_PCM_FLOAT;
            case PCM_16_BIT:
                return AudioFormat.ENCODING_PCM_16BIT;
            default:
                return AudioFormat.ENCODING_INVALID;
        }
    }

    /**
     * Only 1 and 2 channels are mapped; any other count gives CHANNEL_INVALID.
     */
    public static int toAndroidChannelMask(int channels) {
        switch (channels) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                // Stereo returns the input mask while mono returns the output mask.
                return AudioFormat.CHANNEL_IN_STEREO;
            default:
                return AudioFormat.CHANNEL_INVALID;
        }
    }

    /**
     * get bit information per sample
     * {@link BitPerSample}
     *
     * @return {@link BitPerSample}
     */
    public BitPerSample getBitPerSample() {
        return bitPerSample;
    }

    /**
     * get channel number to one sound source
     * {@link android.media.AudioFormat#CHANNEL_IN_MONO} is 1
     * {@link android.media.AudioFormat#CHANNEL_IN_STEREO} is 2
     *
     * @return {@link android.media.AudioFormat}
     */
    public int getChannels() {
        return channels;
    }

    /**
     * get sample rate it defines of audio at sample rate information.
     *
     * @return sample rate value
     */
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        MAudioFormat target = (MAudioFormat) obj;

        // Enum constants are singletons, so reference comparison is enough for bitPerSample.
        return target.bitPerSample == this.bitPerSample &&
                target.channels == this.channels &&
                target.sampleRate == this.sampleRate;
    }

    /**
     * set bit information per sample
     * {@link BitPerSample}
     *
     * @param bitPerSample {@link BitPerSample}
     */
    public void setBitPerSample(BitPerSample bitPerSample) {
        this.bitPerSample = bitPerSample;
    }

    /**
     * set channel number to one sound source
     * {@link android.media.AudioFormat#CHANNEL_IN_MONO} is 1
     * {@link android.media.AudioFormat#CHANNEL_IN_STEREO} is 2
     *
     * @param channels {@link android.media.AudioFormat}
     */
    public void setChannels(int channels) {
        this.channels = channels;
    }

    /**
     * set sample rate it defines of audio at sample rate information.
     *
     * @param sampleRate sample rate value
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }


    /**
     * MAudioFormat to String
     * ex) MAudioFormat.toString()
     * =
     * {
     * "sample_rate": 48000,
     * "channels": 1,
     * "sample_size": 2
     * }
     *
     * @return String Value
     */
    @Override
    @NonNull
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject
                    .put("sample_rate", sampleRate)
                    .put("channels", channels)
                    .put("sample_size", bitPerSample.getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
            // An empty string means the JSON could not be built.
            return "";
        }
        return jsonObject.toString();
    }
}
