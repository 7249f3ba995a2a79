/*
 * Task that converts its SDK mode through the helper into a reverb mode and asks the owner's
 * config whether it is supported; the answer is not kept or passed on.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.impl.helpers.ManufacturerAudioReverbHelper;
import zalnerix.live.sdk.interfaces.action.MManufacturerAudioReverbController;
import com.evmevik.sdk.utils.IsolationThread;

class ManufacturerAudioReverbControlDelegate$1 extends IsolationThread.Task {
    public MManufacturerAudioReverbController.Mode mode;
    public ManufacturerAudioReverbControlDelegate owner;

    @Override
    public void execute() {
        ManufacturerAudioReverbControlDelegate.getConfig(owner).isReverbModeSupported(ManufacturerAudioReverbHelper.toReverbMode(mode));
    }
}
