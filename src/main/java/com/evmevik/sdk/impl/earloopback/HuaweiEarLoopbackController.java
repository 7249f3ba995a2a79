/*
 * Ear-loopback controller backed by HuaweiKTVHelper. prepare connects to the helper and sets its
 * vocal equalizer and audio effect modes, and release calls the helper's enableKaraokeFeature and
 * notifyFeatureReady. The base class runs prepare before opening its audio track and runs release
 * at the end of stop.
 */
package com.evmevik.sdk.impl.earloopback;

import android.content.Context;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.third_party.huawei.HuaweiKTVHelper;
import com.evmevik.sdk.interfaces.action.MManufacturerAudioEqualizeController;
import zalnerix.live.sdk.interfaces.action.MManufacturerAudioReverbController;

public class HuaweiEarLoopbackController extends ManufacturerEarLoopbackController {

    public HuaweiEarLoopbackController(Context context, MAudioFormat desiredFormat) {
        super(context, desiredFormat);
    }

    @Override
    public boolean prepare() {
        // A failed connect returns false before any mode is set, so start reports failure and
        // opens no audio track.
        if (!HuaweiKTVHelper.getInstance(getContext()).connect()) {
            return false;
        }

        HuaweiKTVHelper.getInstance(getContext()).setVocalEqualizerMode(1);
        HuaweiKTVHelper.getInstance(getContext()).setAudioEffectMode(1);

        new HuaweiAudioEqualizeController(getContext());
        new HuaweiAudioReverbController(getContext());

        return true;
    }

    @Override
    public void release() {
        HuaweiKTVHelper.getInstance(getContext()).enableKaraokeFeature();
        HuaweiKTVHelper.getInstance(getContext()).notifyFeatureReady();
    }

    @Override
    public boolean isPauseSupported() {
        return true;
    }

    @Override
    public boolean isResumeSupported() {
        return true;
    }

    public static class HuaweiAudioEqualizeController implements MManufacturerAudioEqualizeController {

        /**
         * Keeps no state; the context argument is ignored.
         */
        public HuaweiAudioEqualizeController(Context context) {

        }

    }

    public static class HuaweiAudioReverbController implements MManufacturerAudioReverbController {

        public HuaweiAudioReverbController(Context context) {

        }

    }
}
