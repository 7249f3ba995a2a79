/*
 * Holds the manufacturer equalize config and a list of SDK modes built from it. setConfig stores
 * the config and appends the config's modes. checkEqualizeModeSupported converts a mode and
 * queries the config inside a task given to IsolationThread.runTaskImmediately.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.media.audio.capture.LoopbackEffectController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ManufacturerEqualizeConfig;
import com.evmevik.sdk.impl.helpers.ManufacturerAudioEqualizeHelper;
import com.evmevik.sdk.interfaces.action.MManufacturerAudioEqualizeController;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.List;

public class ManufacturerAudioEqualizeControlDelegate implements MManufacturerAudioEqualizeController {

    public List<Mode> modes;

    public ManufacturerAudioEqualizeControlDelegate() {
        modes = new ArrayList<>();
    }
    public volatile ManufacturerEqualizeConfig config;

    public static ManufacturerEqualizeConfig getConfig(ManufacturerAudioEqualizeControlDelegate delegate) {
        return delegate.config;
    }

    /**
     * A null config clears the field but leaves earlier modes in the list; each non-null call
     * appends again, so setting the same config twice lists each mode twice.
     */
    public void setConfig(ManufacturerEqualizeConfig config) {
        this.config = config;
        if (config != null){
            addModes(config.getEqualizeModes());
        }

    }

    /**
     * A null list adds nothing, and modes the helper maps to null are skipped: three reported
     * modes with one unmapped add two.
     */
    public void addModes(List<LoopbackEffectController.ManufacturerEqualizeMode> modes){
        if (modes == null){
            return;
        }
        for (LoopbackEffectController.ManufacturerEqualizeMode mode : modes){
            Mode mode1 = ManufacturerAudioEqualizeHelper.toMode(mode);
            if (mode1 != null){
                this.modes.add(mode1);
            }
        }
    }

    public void checkEqualizeModeSupported(final Mode mode) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                config.isEqualizeModeSupported(ManufacturerAudioEqualizeHelper.toEqualizeMode(mode));
            }
        });
    }

}
