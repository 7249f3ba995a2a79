/*
 * Equalizer settings of a stream. BandInformation is an immutable pair of a band's label and gain,
 * readable through its public fields or its getters.
 */
package com.evmevik.sdk.interfaces.action;

/**
 * The equalizer of a stream.
 */
public interface MAudioEqualizeConfig {

    /**
     * One band of the equalizer: its label and its gain.
     */
    class BandInformation {
        public final String label;
        public final float gain;

        public BandInformation(String label, float gain) {
            this.label = label;
            this.gain = gain;
        }

        public String getLabel() {
            return label;
        }

        public float getGain() {
            return gain;
        }
    }
}
