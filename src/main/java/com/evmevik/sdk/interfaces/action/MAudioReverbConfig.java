/*
 * Reverb settings of a stream. setParameter applies all six values at once and setEnabled switches
 * the effect, each reporting success as a boolean. Parameter is an immutable holder of those
 * values, with public fields and matching getters.
 */
package com.evmevik.sdk.interfaces.action;

import androidx.annotation.NonNull;

/**
 * The reverb of a stream.
 */
public interface MAudioReverbConfig {

    /**
     * False when the reverb is not available or a value is out of range.
     */
    boolean setParameter(@NonNull Parameter parameter);

    boolean setEnabled(boolean enabled);

    /**
     * Pre-delay in milliseconds (not negative); room size, damping, wet, dry and width from 0 to 1.
     */
    class Parameter {
        public final int preDelayMs;
        public final float roomSize;
        public final float damping;
        public final float wet;
        public final float dry;
        public final float width;

        /**
         * Stores all six values without checking them, so a width of 1.5 or a negative pre-delay
         * still builds without error.
         */
        public Parameter(int preDelayMs, float roomSize, float damping, float wet, float dry, float width) {
            this.preDelayMs = preDelayMs;
            this.roomSize = roomSize;
            this.damping = damping;
            this.wet = wet;
            this.dry = dry;
            this.width = width;
        }

        public int getPreDelayMs() {
            return preDelayMs;
        }

        public float getRoomSize() {
            return roomSize;
        }

        public float getDamping() {
            return damping;
        }

        public float getWet() {
            return wet;
        }

        public float getDry() {
            return dry;
        }

        public float getWidth() {
            return width;
        }

        @NonNull
        @Override
        public String toString() {
            // Lists every field in order. For example, inputs 20, 0.5, 0.5, 0.3, 1 and 1 give
            // Parameter{preDelayMs=20, roomSize=0.5, damping=0.5, wet=0.3, dry=1.0, width=1.0}.
            return "Parameter{preDelayMs=" + preDelayMs + ", roomSize=" + roomSize + ", damping=" + damping
                    + ", wet=" + wet + ", dry=" + dry + ", width=" + width + '}';
        }
    }
}
