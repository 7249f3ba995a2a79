/*
 * Describes raw PCM audio by its sample rate, channel count and sample precision. The nested enum
 * pairs each precision with its bit width and works out the byte width from that.
 */
package com.evmevik.sdk.interfaces.config;

public interface MAudioDataFormat {
    /**
     * @return 采样率
     */
    int getSampleRate();

    /**
     * 音频的声道数
     *
     * @return 声道数量
     */
    int getChannelCount();

    /**
     * 音频的采样精度，标识单个点的bit数
     *
     * @return 音频的采样精度
     */
    BitPerSample getBitPerSample();

    enum BitPerSample {
        /**
         * 音频的采样精度 16bit
         */
        PCM_16BIT(16),
        /**
         * 音频的采样精度 float
         */
        PCM_FlOAT(32);

        private final int bitSize;

        BitPerSample(int bitSize) {
            this.bitSize = bitSize;
        }

        public int getBitSize() {
            return this.bitSize;
        }

        /**
         * Shifting right by three divides by eight, so PCM_16BIT gives 2 bytes and PCM_FlOAT gives
         * 4.
         */
        public int getByteSize() {
            return this.bitSize >> 3;
        }
    }

}
