/*
 * A capture variant that routes vocal volume, mute, reverb mode and equalizer mode to
 * HuaweiKTVHelper, while capture itself still goes through the superclass. doInitialize creates
 * the two mode controllers and sets both helper modes to code 1 before the superclass opens
 * capture with audio source 1. Nested creator and support classes let a factory build this capture
 * and check availability by connecting to the helper.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.third_party.huawei.HuaweiKTVHelper;

import java.util.ArrayList;
import java.util.List;

public class HuaweiAudioCapture extends BaseMultiBrandAudioCapture {
    public InternalManufacturerReverbController manufacturerReverbController;
    public InternalCompanyEqualizeController companyEqualizeController;

    public HuaweiAudioCapture() {

    }

    @Nullable
    @Override
    public CompanyEqualizeController getCompanyEqualizeController() {
        return companyEqualizeController;
    }

    @Override
    public AudioCapture.CaptureError doInitialize(Context context, MAudioFormat format, int audioSource) {
        manufacturerReverbController = new InternalManufacturerReverbController(context);
        companyEqualizeController = new InternalCompanyEqualizeController(context);
        // Code 1 is what the controllers below send for NO_EFFECT, so both effects start off. The
        // caller's audioSource is replaced by 1 in the super call.
        HuaweiKTVHelper.getInstance(context).setVocalEqualizerMode(1);
        HuaweiKTVHelper.getInstance(context).setAudioEffectMode(1);
        return super.doInitialize(context, format, 1);
    }

    @Override
    public boolean applyVolume(float volume) {
        // Scales by 100 and rounds up to a whole number; for example, 0.123 gives 12.3 and then
        // 13. The native volume path is not used.
        double result = Math.ceil((volume * 100f) / 1.0f);
        return HuaweiKTVHelper.getInstance(getContext()).setVocalVolume((int) result);
    }

    @Override
    public String getCaptureName() {
        return "huawei";
    }

    @Override
    public void release() {
        // Native capture is released first; then the helper's karaoke feature is enabled and
        // notified ready.
        super.release();
        HuaweiKTVHelper.getInstance(getContext()).enableKaraokeFeature();
        HuaweiKTVHelper.getInstance(getContext()).notifyFeatureReady();
    }

    @Override
    public int translateError(int errCode) {
        // Sets bit 0x2000 on the code; for example, 5 becomes 0x2005 (8197), and a code that
        // already has that bit is unchanged.
        return 0x2000 | errCode;
    }

    @Nullable
    @Override
    public ManufacturerReverbController getManufacturerReverbController() {
        return manufacturerReverbController;
    }

    @Override
    public boolean setMute(boolean mute) {
        // true calls enableKaraoke and false calls enableKaraokeFeature on the helper; native
        // loopback is not touched.
        if (mute) {
            return HuaweiKTVHelper.getInstance(getContext()).enableKaraoke();
        } else {
            return HuaweiKTVHelper.getInstance(getContext()).enableKaraokeFeature();
        }
    }

    public static class InternalManufacturerReverbController implements ManufacturerReverbController, _Core_ {
        public final Context context;

        public InternalManufacturerReverbController(Context context) {
            this.context = context;
        }

        @Override
        public List<ManufacturerReverbMode> getModes() {
            List<ManufacturerReverbMode> list = new ArrayList<>();
            list.add(ManufacturerReverbMode.NO_EFFECT);
            list.add(ManufacturerReverbMode.KTV);
            list.add(ManufacturerReverbMode.THEATRE);
            list.add(ManufacturerReverbMode.CONCERT);
            return list;
        }

        @Override
        public boolean setMode(ManufacturerReverbMode mode) {
            if (mode.equals(ManufacturerReverbMode.NO_EFFECT)) {
                return HuaweiKTVHelper.getInstance(context).setAudioEffectMode(1);
            }
            if (mode.equals(ManufacturerReverbMode.KTV)) {
                return HuaweiKTVHelper.getInstance(context).setAudioEffectMode(2);
            }
            if (mode.equals(ManufacturerReverbMode.THEATRE)) {
                return HuaweiKTVHelper.getInstance(context).setAudioEffectMode(3);
            }
            if (mode.equals(ManufacturerReverbMode.CONCERT)) {
                return HuaweiKTVHelper.getInstance(context).setAudioEffectMode(4);
            }
            return false;
        }
    }

    public static class InternalCompanyEqualizeController implements CompanyEqualizeController, _Core_  {
        public final Context context;

        public InternalCompanyEqualizeController(Context context) {
            this.context = context;
        }

        @Override
        public List<ManufacturerEqualizeMode> getModes() {
            List<ManufacturerEqualizeMode> list = new ArrayList<>();
            list.add(ManufacturerEqualizeMode.NO_EFFECT);
            list.add(ManufacturerEqualizeMode.FULL);
            list.add(ManufacturerEqualizeMode.BRIGHT);
            return list;
        }

        @Override
        public boolean setMode(ManufacturerEqualizeMode mode) {
            if (mode.equals(ManufacturerEqualizeMode.NO_EFFECT)) {
                return HuaweiKTVHelper.getInstance(context).setVocalEqualizerMode(1);
            }
            if (mode.equals(ManufacturerEqualizeMode.FULL)) {
                return HuaweiKTVHelper.getInstance(context).setVocalEqualizerMode(2);
            }
            if (mode.equals(ManufacturerEqualizeMode.BRIGHT)) {
                return HuaweiKTVHelper.getInstance(context).setVocalEqualizerMode(3);
            }
            return false;
        }

    }

    public static class HuaweiCaptureCreator implements CaptureFactory.CaptureCreator, _Core_ {

        @Override
        public CaptureFactory.EarLoopbackCategory getCategory() {
            // Reports the COMPANY category, and create builds a new capture on each call.
            return CaptureFactory.EarLoopbackCategory.COMPANY;
        }

        @Override
        public AudioCapture create() {
            return new HuaweiAudioCapture();
        }
    }

    public static class HuaweiSupport implements CaptureFactory.CaptureSupport, _Core_ {
        public final Context context;

        public HuaweiSupport(Context context) {
            this.context = context;
        }

        @Override
        public boolean isSupported() {
            // Support means the helper connected, and connect is called on every check.
            return HuaweiKTVHelper.getInstance(context).connect();
        }
    }

    @Override
    public boolean supportsEffect(int effect) {
        return true;
    }

}
