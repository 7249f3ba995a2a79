/*
 * Ear-loopback controller backed by OppoKTVHelper. prepare needs connectAndWait to succeed and
 * then calls abandonLoopback before reporting success. release calls abandonLoopback followed by
 * the helper's release.
 */
package com.evmevik.sdk.impl.earloopback;

import android.content.Context;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.third_party.oppo.OppoKTVHelper;

public class OppoEarLoopbackController extends ManufacturerEarLoopbackController {

    public OppoEarLoopbackController(Context context, MAudioFormat desiredFormat) {
        super(context, desiredFormat);
    }

    @Override
    public boolean prepare() {
        // On a failed connection, start returns false and opens no track.
        if (!OppoKTVHelper.getInstance(getContext()).connectAndWait()) {
            return false;
        }

        OppoKTVHelper.getInstance(getContext()).abandonLoopback();
        return true;
    }

    @Override
    public void release() {
        OppoKTVHelper.getInstance(getContext()).abandonLoopback();
        OppoKTVHelper.getInstance(getContext()).release();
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
