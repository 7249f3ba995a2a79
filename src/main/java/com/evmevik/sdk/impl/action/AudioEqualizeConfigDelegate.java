/*
 * Bridges an engine AudioEqualizeConfig to the SDK equalizer interface. Attaching a config copies
 * its band labels and gains into SDK band records, while parameter and enable calls are forwarded
 * to the engine inside tasks.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.sdk.interfaces.action.MAudioEqualizeConfig;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;

public class AudioEqualizeConfigDelegate implements MAudioEqualizeConfig {
    /**
     * SDK-side copies of the engine bands, filled only by setEqualizeConfig.
     */
    public ArrayList<BandInformation> bands;

    public AudioEqualizeConfigDelegate() {
        bands = new ArrayList<>();
    }
    public AudioEqualizeConfig equalizeConfig;

    public static AudioEqualizeConfig getEqualizeConfig(AudioEqualizeConfigDelegate delegate) {
        return delegate.equalizeConfig;
    }

    /**
     * Passing null detaches the config but leaves earlier band copies in place. Each non-null call
     * appends its bands, so attaching twice holds both sets; for example, two configs of 10 bands
     * give 20 entries.
     */
    public void setEqualizeConfig(AudioEqualizeConfig equalizeConfig) {
        this.equalizeConfig = equalizeConfig;
        if (equalizeConfig == null) {
            return;
        }
        for (AudioEqualizeConfig.BandInformation band : equalizeConfig.getBandInformation()) {
            MAudioEqualizeConfig.BandInformation delegate = new MAudioEqualizeConfig.BandInformation(band.getLabel(), band.getGain());
            this.bands.add(delegate);
        }
    }

    /**
     * The bands parameter shadows the field, so the task sends the caller's list and not the
     * copied band records.
     */
    public void applyParameters(final ArrayList<AudioEqualizeConfig.Parameter> bands) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                // Hands the list to the engine as it is.
                equalizeConfig.applyParameters(bands);
            }
        });
    }

    public void setEqualizeEnabled(final boolean enabled) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                equalizeConfig.setEqualizeEnabled(enabled);
            }
        });
    }
}
