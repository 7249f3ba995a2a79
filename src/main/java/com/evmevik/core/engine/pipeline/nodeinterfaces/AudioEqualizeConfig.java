package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.base._Core_;

import java.util.ArrayList;

/**
 * <p><strong>Represents that the node supports audio effect API.</strong></p>
 *
 * <p>Features:</p>
 * <ul>
 *  <li>Enable or disable Equalize effect: {@link #setEqualizeEnabled(boolean)}</li>
 *  <li>Get band information: {@link #getBandInformation()}</li>
 *  <li>Apply user customized parameters list: {@link #applyParameters(ArrayList)}</li>
 * </ul>
 */
public interface AudioEqualizeConfig {

    /**
     * Enable or disable local Equalize effect.
     *
     * @param enabled {@code true} to enable, {@code false} to disable.
     * */
    void setEqualizeEnabled(boolean enabled);

    /**
     * Get the equalize band information.
     *
     * @return An arraylist of the equalize bands.
     */
    ArrayList<BandInformation> getBandInformation();

    /**
     * Apply parameters(int) for custom equalize effect.
     *
     * @return {@code true} applied succeed, {@code false} applied failed.
     * */
    boolean applyParameters(ArrayList<Parameter> parameters);

    /**
     * <p><strong>Represents the equalize band information.</strong></p>
     *
     * <p>Features:</p>
     * <ul>
     *  <li>Get equalize band label: {@link #getLabel()}</li>
     *  <li>Get equalize band gain: {@link #getGain()}</li>
     * </ul>
     * */
    class BandInformation implements _Core_ {

        /**
         * Label and gain are fixed once built; set new values by applying Parameter objects
         * instead.
         */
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

    /**
     * <p><strong>Class for specify parameters for custom equalize effect.</strong></p>
     *
     * <p>Features:</p>
     * <ul>
     *  <li>Get equalize parameter index: {@link #getIndex()}</li>
     *  <li>Get equalize parameter value: {@link #getValue()}
     * </ul>
     * */
    class Parameter implements _Core_ {
        /**
         * index selects the band, presumably in the order returned by getBandInformation; value is
         * the integer setting for it.
         */
        public final int index;
        public final int value;

        public Parameter(int index, int value) {
            this.index = index;
            this.value = value;
        }
        public int getIndex() {
            return index;
        }

        public int getValue() {
            return value;
        }
    }
}
