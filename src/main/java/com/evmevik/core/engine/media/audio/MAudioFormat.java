/*
 * Describes a PCM audio stream by sample rate, channel count and sample depth, and maps these to
 * Android AudioFormat constants. The static helpers convert a depth to an encoding and a channel
 * count of 1 or 2 to an input or output mask, returning a sentinel for anything else. BitPerSample
 * computes each depth's signed integer range once, in its constructor. toString emits JSON, and
 * equals compares all three fields.
 */
package com.evmevik.core.engine.media.audio;

import android.media.AudioFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;

import org.json.JSONException;
import org.json.JSONObject;

public class MAudioFormat implements _Core_ {
    /**
     * A new format defaults to 16-bit depth, while channels and sampleRate stay 0 until set.
     */
    public BitPerSample bitPerSample = BitPerSample.PCM_16_BIT;
    public int channels;
    public int sampleRate;

    public MAudioFormat() {
    }

    public MAudioFormat(int sampleRate, int channels, BitPerSample bitPerSample) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitPerSample = bitPerSample;
    }

    /**
     * Maps the depth to its AudioFormat encoding; any depth not listed gives ENCODING_INVALID.
     */
    public static int getEncoding(MAudioFormat.BitPerSample format) {
        // A null depth makes the enum switch throw NullPointerException before any case is
        // reached.
        switch (format) {
            case PCM_8_BIT:
                return AudioFormat.ENCODING_PCM_8BIT;
            case PCM_16_BIT:
                return AudioFormat.ENCODING_PCM_16BIT;
            case PCM_FLOAT:
                return AudioFormat.ENCODING_PCM_FLOAT;
            default:
                return AudioFormat.ENCODING_INVALID;
        }
    }

    /**
     * Copies field by field into dest, which is changed in place.
     */
    public static void copyFrom(@NonNull MAudioFormat dest, @NonNull MAudioFormat src) {
        dest.setBitPerSample(src.getBitPerSample());
        dest.setChannels(src.getChannels());
        dest.setSampleRate(src.getSampleRate());
    }

    /**
     * Only 1 and 2 are mapped; any other count, e.g. 6, returns 0, which is not a valid mask.
     */
    public static int getChannelOutMask(int channel) {
        switch (channel) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            default:
                return 0;
        }
    }

    public static int getChannelInMask(int channel) {
        switch (channel) {
            case 1:
                return AudioFormat.CHANNEL_IN_MONO;
            case 2:
                return AudioFormat.CHANNEL_IN_STEREO;
            default:
                return 0;
        }
    }

    public BitPerSample getBitPerSample() {
        return bitPerSample;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    @NonNull
    @Override
    public String toString() {
        // sample_size is the byte count, not the bit count: PCM_16_BIT prints 2. PCM_32_BIT and
        // PCM_FLOAT both print 4, so the string cannot tell them apart.
        try {
            return new JSONObject()
                    .put("sample_rate", sampleRate)
                    .put("channels", channels)
                    .put("sample_size", bitPerSample.getBytes())
                    .toString();
        } catch (JSONException jsonException) {
            // On a JSON failure the stack trace is printed and an empty string is returned instead
            // of throwing.
            jsonException.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        // The exact-class check means an instance of a subclass never equals an MAudioFormat, even
        // with equal fields.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final MAudioFormat tmp = (MAudioFormat) obj;

        //noinspection SimplifiableIfStatement
        if (tmp.bitPerSample != this.bitPerSample) {
            return false;
        }
        if (tmp.channels != this.channels) {
            return false;
        }
        if (tmp.sampleRate != this.sampleRate) {
            return false;
        }

        return true;
    }

    public void setBitPerSample(BitPerSample bitPerSample) {
        this.bitPerSample = bitPerSample;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public enum BitPerSample {
        /** 8bit */
        PCM_8_BIT(1, false),
        /** 16bit */
        PCM_16_BIT(2, false),
        /** 24bit */
        PCM_24_BIT(3, false),
        /** 32bit */
        PCM_32_BIT(4, false),
        /** 64bit */
        PCM_64_BIT(8, false),
        /** float 32bit */
        PCM_FLOAT(4, true);

        private final int mBytes;
        private final long mRangeSize;
        private long mMinValues, mMaxValues;

        /**
         * Integer depths start at the one-byte range -128..127 and shift by 8 bits once per extra
         * byte. For 2 bytes the range becomes -32768..32767 with a size of 65536. For 3 bytes it
         * becomes -8388608..8388607.
         */
        BitPerSample(int bytes, boolean isFloat) {
            mBytes = bytes;

            if (!isFloat) {
                mMinValues = -0x80;
                mMaxValues = 0x7f;

                for (int i = 1; i < bytes; i++) {
                    mMinValues <<= 8;
                    mMaxValues = (mMaxValues << 8) | 0xff;
                }
                mRangeSize = mMaxValues - mMinValues + 1;
            } else {
                // Float samples use the normalized range -1..1, stored as a range size of 2.
                mMinValues = -0x1;
                mMaxValues = 0x1;
                mRangeSize = 2;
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

        /**
         * Returns the constant name, e.g. "PCM_FLOAT".
         */
        @Override
        public String toString() {
            return name();
        }
    }
}
