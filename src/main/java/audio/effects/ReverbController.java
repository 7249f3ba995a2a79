/*
 * Defines the contract for a reverb effect: switching it on or off, and applying a full set of
 * reverb parameters in one call, each reporting success as a boolean. The nested ReverbParameter
 * is a plain mutable value holder with six public fields: pre-delay in milliseconds, room size,
 * damping, wet, dry and width. Its equality and hash cover all six, so two parameter sets built
 * from the same values compare equal and hash alike.
 */
package audio.effects;

import java.util.Objects;

public interface ReverbController {

    /**
     * <p>Set enable</p>
     *
     * @param enable enable or disable
     */
    boolean setEnabled(boolean enable);

    /**
     * <p>Apply reverb parameter</p>
     *
     * @param parameter reverb's parameter
     */
    boolean applyParameter(ReverbParameter parameter);

    /**
     * Fields are public and writable, so changing one after the object is stored as a hash key or
     * in a set changes its hash code and breaks later lookups.
     */
    class ReverbParameter {
        public int preDelayMs;
        public float roomSize;
        public float damping;
        public float wet;
        public float dry;
        public float width;

        @Override
        public int hashCode() {

            // Uses the same six fields as equals. Boxed Float hashing is based on bit patterns,
            // which agrees with Float.compare, so objects that are equal always have the same
            // hash.
            return Objects.hash(preDelayMs, roomSize, damping, wet, dry, width);
        }

        /**
         * Argument order is pre-delay, room size, damping, wet, dry, width; every argument after
         * the first is a float, so swapped arguments still compile.
         */
        public ReverbParameter(int mPreDelayMs, float mRoomSize, float mDamping, float mWet, float mDry, float mWidth) {
            this.preDelayMs = mPreDelayMs;
            this.roomSize = mRoomSize;
            this.damping = mDamping;
            this.wet = mWet;
            this.dry = mDry;
            this.width = mWidth;
        }

        /**
         * damping
         */
        public float getDamping() {
            return damping;
        }

        /**
         * dry
         */
        public float getDry() {
            return dry;
        }

        /**
         * Pre-delay in milliseconds
         */
        public int getPreDelayMs() {
            return preDelayMs;
        }

        /**
         * Room size
         */
        public float getRoomSize() {
            return roomSize;
        }

        /**
         * wet
         */
        public float getWet() {
            return wet;
        }

        /**
         * <p>Compares all reverb parameter values</p>
         *
         * @param o object
         * @return true if all values are equal, otherwise false
         */
        @Override
        public boolean equals(Object o) {
            // self check
            if (this == o) return true;
            // null check
            if (o == null || getClass() != o.getClass()) return false;
            // The exact class check above means an instance of a subclass is never equal to a
            // plain ReverbParameter.
            ReverbParameter that = (ReverbParameter) o;
            // property comparison
            return preDelayMs == that.preDelayMs &&
                    Float.compare(that.roomSize, roomSize) == 0 &&
                    Float.compare(that.damping, damping) == 0 &&
                    Float.compare(that.wet, wet) == 0 &&
                    Float.compare(that.dry, dry) == 0 &&
                    Float.compare(that.width, width) == 0;
        }

        /**
         * Returns the stereo width value as stored, unchanged.
         */
        public float getWidth() {
            return width;
        }

        @Override
        public String toString() {
            // Labels carry an m prefix that differs from the field names, which matters when
            // matching log output back to fields.
            return "Parameter{" +
                    "mPreDelayMs=" + preDelayMs +
                    ", mRoomSize=" + roomSize +
                    ", mDamping=" + damping +
                    ", mWet=" + wet +
                    ", mDry=" + dry +
                    ", mWidth=" + width +
                    '}';
        }
    }
}
