/*
 * Stream power reporting; listeners receive RMS and maximum values together.
 */
package com.evmevik.sdk.interfaces.action;

/**
 * Reports the power of a stream.
 */
public interface MAudioPowerMonitor {

    interface Listener {
        void onPowerChanged(float rms, float max);
    }
}
