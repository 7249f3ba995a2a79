/*
 * Ear-loopback controller backed by OneplusKTVHelper. prepare only checks device support and does
 * no setup, release disables the helper's loopback, and pause and resume are always reported as
 * supported.
 */
package com.evmevik.sdk.impl.earloopback;

import android.content.Context;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.third_party.oneplus.OneplusKTVHelper;

public class OneplusEarLoopbackController extends ManufacturerEarLoopbackController {

    public OneplusEarLoopbackController(Context context, MAudioFormat desiredFormat) {
        super(context, desiredFormat);
    }

    @Override
    public boolean prepare() {
        return OneplusKTVHelper.getInstance(getContext()).isSupportedDevice();
    }

    @Override
    public void release() {
        OneplusKTVHelper.getInstance(getContext()).disableLoopback();
    }

    @Override
    public boolean isPauseSupported() {
        return true;
    }

    @Override
    public boolean isResumeSupported() {
        return true;
    }

}
