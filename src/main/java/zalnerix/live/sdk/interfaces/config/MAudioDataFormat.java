/*
 * Describes PCM audio by sample rate, sample format and channel count.
 */
package zalnerix.live.sdk.interfaces.config;

public interface MAudioDataFormat {
    int getSampleRate();

    /**
     * PCM_16BIT / PCM_FlOAT
     */
    BitPerSample getBitPerSample();

    /**
     * 通道数量
     */
    int getChannel();

    enum BitPerSample {

        /**
         * 16位PCM
         */
        PCM_16BIT(16),

        /**
         * 32位浮点PCM
         */
        PCM_FlOAT(32);

        private final int bitSize;

        BitPerSample(int bitSize) {
            this.bitSize = bitSize;
        }

        public int getBitSize() {
            return this.bitSize;
        }

        public int getByteSize() {
            // Shifting right by 3 divides by 8: PCM_16BIT gives 2 bytes and PCM_FlOAT gives 4.
            return bitSize >> 3;
        }
    }
}
