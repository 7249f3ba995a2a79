/*
 * Task that converts its SDK mode through the helper into an equalize mode and asks the owner's
 * config whether it is supported; the answer is not kept or passed on.
 */
package com.evmevik.sdk.impl.action;

import com.evmevik.sdk.impl.helpers.ManufacturerAudioEqualizeHelper;
import com.evmevik.sdk.interfaces.action.MManufacturerAudioEqualizeController;
import com.evmevik.sdk.utils.IsolationThread;

class ManufacturerAudioEqualizeControlDelegate$1 extends IsolationThread.Task {
    public MManufacturerAudioEqualizeController.Mode mode;
    public ManufacturerAudioEqualizeControlDelegate owner;

    @Override
    public void execute() {
        ManufacturerAudioEqualizeControlDelegate.getConfig(owner).isEqualizeModeSupported(ManufacturerAudioEqualizeHelper.toEqualizeMode(mode));
    }
}
