/*
 * Registers a Listener whose callback receives a place label, a Time timestamp and two float power
 * values.
 */
package com.evmevik.core.engine.pipeline.nodeinterfaces;

import com.evmevik.core.engine.pipeline.util.Time;

public interface AudioPowerMonitor {

    interface Listener {
        void onPowerUpdate(String place, Time timestamp, float power, float audioPower);

    }

    /**
     * Sets the power listener.
     */
    void setPowerListener(Listener listener);
}
