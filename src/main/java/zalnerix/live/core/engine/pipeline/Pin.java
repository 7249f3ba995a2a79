/*
 * Defines pipeline pins: each pin exposes an allocator plus connection and readiness flags, and
 * the nested abstract classes split pins into input and output kinds linked to their peers.
 */
package zalnerix.live.core.engine.pipeline;

import androidx.annotation.NonNull;

import pipeline.MediaTrackSet;
import pipeline.PinSource;
import pipeline.SampleProcessor;

public interface Pin {

    MediaTrackSet getAllocator();

    boolean isConnected();

    boolean isReady();

    /**
     * Direction codes: input is 0 and output is 1.
     */
    public enum PinType {
        PIN_DIRECTION_INPUT(0),
        PIN_DIRECTION_OUTPUT(1);

        private final int mDirection;

        PinType(int d) {
            this.mDirection = d;
        }

        public int getValue() {
            return mDirection;
        }
    }

    abstract class OutputPin extends AbstractPin {

        public abstract SampleProcessor getPeerNode();

        protected OutputPin() {
            super(null);
        }
    }

    abstract class InputPin extends AbstractPin {

        /**
         * Input pins must be built with a PinSource, kept in the final info field that getPinInfo
         * returns.
         */
        public InputPin(@NonNull PinSource source) {
            super(source);
        }

        public abstract OutputPin getPeerPin();
    }

    abstract class AbstractPin implements Pin {

        public final PinSource info;

        public AbstractPin(@NonNull PinSource source) {
            info = source;
        }

        public PinSource getPinInfo() {
            return info;
        }
    }
}
