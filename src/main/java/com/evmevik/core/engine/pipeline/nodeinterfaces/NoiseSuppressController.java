package com.evmevik.core.engine.pipeline.nodeinterfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p><strong>Represents the ability to remove noise from input audio data.</strong></p>
 *
 * <p>Features:</p>
 * <ul>
 *  <li>Enable or disable feature: {@code #setEnabled(boolean enable)}</li>
 *  <li>Apply noise suppression level: {@code #setNoiseSuppressLevel(NoiseSuppressLevel level)}</li>
 * </ul>
 */
public interface NoiseSuppressController {

    /**
     * Numeric values run 0 to 4 in rising strength; keep them in step with fromValue when adding a
     * level.
     */
    enum NoiseSuppressLevel {
        LOW(0),
        MEDIUM(1),
        HIGH(2),
        MAX(3),
        PRO_MAX(4);

        /**
         * Any value outside 0 to 4 yields null, so callers must check before passing it to
         * setNoiseSuppressLevel, which needs a non-null level.
         */
        @Nullable
        public static NoiseSuppressLevel fromValue(int value) {
            switch (value) {
                case 0:
                    return LOW;
                case 1:
                    return MEDIUM;
                case 2:
                    return HIGH;
                case 3:
                    return MAX;
                case 4:
                    return PRO_MAX;
                default:
                    return null;
            }
        }

        /**
         * Stored integer code, independent of ordinal(), so reordering constants keeps their
         * values.
         */
        private final int mValue;

        NoiseSuppressLevel(int mValue) {
            this.mValue = mValue;
        }

        public int getValue() {
            return mValue;
        }
    }


    /**
     * Enable or disable denoise audio function.
     *
     * @param enable {@code true} to enable, {@code false} to disable.
     */
    void setEnabled(boolean enable);

    /**
     * Set the strength of noise suppression.
     *
     * @param level noise suppression strength
     */
    void setNoiseSuppressLevel(@NonNull NoiseSuppressLevel level);
}
