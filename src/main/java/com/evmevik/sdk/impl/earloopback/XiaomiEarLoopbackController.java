/*
 * Ear-loopback controller backed by XiaoMiKTVHelper. prepare requires KTV support, enables KTV
 * mode, sets the EQ and reverb modes and sets feedback to close. release sets feedback to close
 * again before disabling KTV mode. Pause and resume are always reported as supported.
 */
package com.evmevik.sdk.impl.earloopback;

import android.content.Context;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.third_party.xiaomi.XiaoMiKTVHelper;
import com.evmevik.sdk.interfaces.action.MManufacturerAudioEqualizeController;
import zalnerix.live.sdk.interfaces.action.MManufacturerAudioReverbController;

public class XiaomiEarLoopbackController extends ManufacturerEarLoopbackController {

    public XiaomiEarLoopbackController(Context context, MAudioFormat desiredFormat) {
        super(context, desiredFormat);
    }

    @Override
    public boolean prepare() {
        // Unsupported devices return false before any helper setting changes, so start opens no
        // track.
        if (!XiaoMiKTVHelper.getInstance(getContext()).isKtvSupported()) {
            return false;
        }

        XiaoMiKTVHelper.getInstance(getContext()).enableKtvMode();
        XiaoMiKTVHelper.getInstance(getContext()).setEqMode(1);
        XiaoMiKTVHelper.getInstance(getContext()).setReverbMode(1);
        XiaoMiKTVHelper.getInstance(getContext()).setFeedbackEnabled(XiaoMiKTVHelper.FeedbackParam.close);

        new XiaomiAudioReverbController(getContext());
        new XiaomiAudioEqualizeController(getContext());

        return true;
    }

    @Override
    public void release() {
        // Feedback is set to close before KTV mode is disabled, the reverse of the order used in
        // prepare.
        XiaoMiKTVHelper.getInstance(getContext()).setFeedbackEnabled(XiaoMiKTVHelper.FeedbackParam.close);
        XiaoMiKTVHelper.getInstance(getContext()).disableKtvMode();
    }

    @Override
    public boolean isPauseSupported() {
        return true;
    }

    @Override
    public boolean isResumeSupported() {
        return true;
    }

    public static class XiaomiAudioReverbController implements MManufacturerAudioReverbController {

        /**
         * Keeps no state; the context argument is ignored.
         */
        public XiaomiAudioReverbController(Context context) {

        }

    }

    public static class XiaomiAudioEqualizeController implements MManufacturerAudioEqualizeController {

        public XiaomiAudioEqualizeController(Context context) {

        }

    }
}
