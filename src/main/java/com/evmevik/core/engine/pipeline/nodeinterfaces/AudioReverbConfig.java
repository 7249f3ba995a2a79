/*
 * Declares the reverb control that a pipeline node exposes: a switch for the effect and one call
 * that hands over a whole Parameter set and answers with an ErrorCode. Parameter has only public
 * final fields with matching getters, so a caller builds a new one for every change and a node can
 * keep the one it received.
 */
package com.evmevik.core.engine.pipeline.nodeinterfaces;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.ErrorCode;

/**
 * <p><strong>Represents that the node supports the reverb effect API.</strong></p>
 *
 * <p>Features:</p>
 * <ul>
 *  <li>Enable or disable the reverb effect: {@link #setEnabled(boolean)}</li>
 *  <li>Apply reverb parameters: {@link #setParameter(Parameter)}</li>
 * </ul>
 */
public interface AudioReverbConfig {

    /**
     * Enable or disable the reverb effect.
     *
     * @param enabled {@code true} to enable, {@code false} to disable.
     */
    void setEnabled(boolean enabled);

    /**
     * Apply the reverb parameters.
     *
     * @return the result of applying them.
     */
    ErrorCode setParameter(@NonNull Parameter parameter);

    /**
     * <p><strong>Reverb parameters.</strong></p>
     * Pre-delay is in milliseconds; room size, damping, wet, dry and width range from 0 to 1.
     */
    class Parameter implements _Core_ {
        /**
         * All six values travel together and none can change after construction, so setParameter
         * always replaces the whole set.
         */
        public final int preDelay;
        public final float roomSize;
        public final float damping;
        public final float wet;
        public final float dry;
        public final float width;

        /**
         * Values are stored as given; nothing here checks the ranges, so an out-of-range value
         * reaches setParameter unchanged.
         */
        public Parameter(int preDelay, float roomSize, float damping, float wet, float dry, float width) {
            this.preDelay = preDelay;
            this.roomSize = roomSize;
            this.damping = damping;
            this.wet = wet;
            this.dry = dry;
            this.width = width;
        }

        public int getPreDelay() {
            return preDelay;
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
            // Lists all six values, for example Parameter{preDelay=20, roomSize=0.5, ...}.
            return "Parameter{preDelay=" + preDelay + ", roomSize=" + roomSize + ", damping=" + damping
                    + ", wet=" + wet + ", dry=" + dry + ", width=" + width + '}';
        }
    }
}
