/*
 * Holds the manufacturer reverb config and a list of SDK modes built from it. setConfig stores the
 * config and appends its modes. checkReverbModeSupported converts a mode and queries the config
 * inside a task given to IsolationThread.runTaskImmediately.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.core.engine.media.audio.capture.LoopbackEffectController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ManufacturerReverbConfig;
import com.evmevik.sdk.impl.helpers.ManufacturerAudioReverbHelper;
import com.evmevik.sdk.utils.IsolationThread;
import zalnerix.live.sdk.interfaces.action.MManufacturerAudioReverbController;

import java.util.ArrayList;
import java.util.List;

public class ManufacturerAudioReverbControlDelegate implements MManufacturerAudioReverbController {

    public List<Mode> modes;

    public volatile ManufacturerReverbConfig config;

    public ManufacturerAudioReverbControlDelegate() {
        modes = new ArrayList<>();
    }

    public static ManufacturerReverbConfig getConfig(ManufacturerAudioReverbControlDelegate delegate) {
        return delegate.config;
    }

    /**
     * A null config clears the field but keeps earlier modes; each non-null call appends again, so
     * the same config set twice lists each mode twice.
     */
    public void setConfig(ManufacturerReverbConfig config) {
        this.config = config;
        if (config != null){
            addModes(config.getReverbModes());
        }

    }

    /**
     * A null list adds nothing, and modes the helper maps to null are skipped: four reported modes
     * with one unmapped add three.
     */
    public void addModes(List<LoopbackEffectController.ManufacturerReverbMode> modes){
        if (modes == null){
            return;
        }
        for (LoopbackEffectController.ManufacturerReverbMode mode : modes){
            Mode mode1 = ManufacturerAudioReverbHelper.toMode(mode);
            if (mode1 != null){
                this.modes.add(mode1);
            }
        }
    }

    public void checkReverbModeSupported(final Mode mode) {
        IsolationThread.runTaskImmediately(new IsolationThread.Task() {
            @Override
            public void execute() {
                config.isReverbModeSupported(ManufacturerAudioReverbHelper.toReverbMode(mode));
            }
        });
    }

}
