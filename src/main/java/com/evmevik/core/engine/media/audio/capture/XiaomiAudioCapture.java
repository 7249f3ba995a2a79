/*
 * Xiaomi ear-return capture on the multi-brand base, controlled through the Xiaomi KTV helper
 * singleton. Initialization turns on KTV mode, resets equalizer and reverb to 0 and opens
 * feedback, then creates one reverb controller and one equalizer controller before the base
 * initializes. Release closes feedback and turns KTV mode off after the base is released. The two
 * controllers translate shared mode enums into helper codes, and the reverb one is withheld on
 * three specific device names. A nested creator registers under COMPANY, and a nested support
 * check asks the helper whether KTV is supported.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.third_party.xiaomi.XiaoMiKTVHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 小米耳返录音机
 */
class XiaomiAudioCapture extends BaseMultiBrandAudioCapture {

    // ////////////////////////////////////////////////
    // Life Cycle
    // ////////////////////////////////////////////////

    public InternalManufacturerReverbController reverbController;
    /**
     * Both controller fields stay null until doInitialize runs, so the getters return null before
     * then.
     */
    public InternalManufacturerEqualizeController equalizeController;

    @Override
    public CaptureError doInitialize(Context context, MAudioFormat audioDef, int bufferSize) {
        // Equalizer and reverb are reset to code 0, which both controllers below use for
        // NO_EFFECT, so each session begins with no effect applied.
        XiaoMiKTVHelper.getInstance(context).enableKtvMode();
        XiaoMiKTVHelper.getInstance(context).setEqMode(0);
        XiaoMiKTVHelper.getInstance(context).setReverbMode(0);
        XiaoMiKTVHelper.getInstance(context).setFeedbackEnabled(XiaoMiKTVHelper.FeedbackParam.open);
        reverbController = new InternalManufacturerReverbController(context);
        equalizeController = new InternalManufacturerEqualizeController(context);
        return super.doInitialize(context, audioDef, 1);
    }

    @Override
    public boolean applyVolume(float volume) {
        // 将 0~1 的音量映射到 15 级
        final float steps = 15.0f;
        // This uses the same 15-step mapping: 0.2 gives 3, 0.7 gives 10.5 and then 11, and 1.0
        // gives 15. Values outside 0 to 1 pass through unclamped.
        volume = (float) Math.ceil(volume * steps);
        XiaoMiKTVHelper.getInstance(getContext()).setVolume((int) volume);
        return false;
    }

    @Override
    public void release() {
        super.release();
        // Feedback is closed before KTV mode is disabled, which is the reverse of the order set up
        // in doInitialize.
        XiaoMiKTVHelper.getInstance(getContext()).setFeedbackEnabled(XiaoMiKTVHelper.FeedbackParam.close);
        XiaoMiKTVHelper.getInstance(getContext()).disableKtvMode();
    }

    @Nullable
    @Override
    public ManufacturerReverbController getManufacturerReverbController() {
        // 以下设备不提供混响控制器
        String name = android.os.Build.DEVICE;
        // Build.DEVICE is the device code name, and an exact match against these three hides
        // reverb control. The equalizer controller is still offered on those devices.
        if ("zeus".equals(name) || "cupid".equals(name) || "ingres".equals(name)) {
            return null;
        }
        return reverbController;
    }

    @Nullable
    @Override
    public CompanyEqualizeController getCompanyEqualizeController() {
        return equalizeController;
    }

    @Override
    public boolean setMute(boolean mute) {
        XiaoMiKTVHelper.getInstance(getContext()).setFeedbackEnabled(mute ? XiaoMiKTVHelper.FeedbackParam.open : XiaoMiKTVHelper.FeedbackParam.close);
        return true;
    }

    // ////////////////////////////////////////////////
    // Information
    // ////////////////////////////////////////////////

    @Override
    public String getCaptureName() {
        return "xiaomi";
    }

    @Override
    public int translateError(int error) {
        // 4 << 12 is 0x4000, so error 9 becomes 0x4009.
        return error | (4 << 12);
    }

    @Override
    public boolean supportsEffect(int feature) {
        return true;
    }


    // ////////////////////////////////////////////////
    // Internet Architect
    // ////////////////////////////////////////////////

    public XiaomiAudioCapture() {
    }


    /**
     * 小米均衡控制器
     */
    public static class InternalManufacturerEqualizeController implements CompanyEqualizeController, _Core_ {

        public final Context context;

        public InternalManufacturerEqualizeController(Context context) {
            this.context = context;
        }

        @Override
        public List<ManufacturerEqualizeMode> getModes() {
            // A new list is built on each call, in the order NO_EFFECT, MALE, FEMALE, which
            // matches the codes 0, 1 and 2 sent by setMode.
            List<ManufacturerEqualizeMode> modes = new ArrayList<>();
            modes.add(ManufacturerEqualizeMode.NO_EFFECT);
            modes.add(ManufacturerEqualizeMode.MALE);
            modes.add(ManufacturerEqualizeMode.FEMALE);
            return modes;
        }

        @Override
        public boolean setMode(ManufacturerEqualizeMode mode) {
            // Only the three listed modes are applied and return true. Any other mode leaves the
            // equalizer unchanged and returns false, and a null mode throws from mode.equals.
            boolean success = false;
            if (mode.equals(ManufacturerEqualizeMode.NO_EFFECT)) {
                XiaoMiKTVHelper.getInstance(context).setEqMode(0);
                success = true;
            } else if (mode.equals(ManufacturerEqualizeMode.MALE)) {
                XiaoMiKTVHelper.getInstance(context).setEqMode(1);
                success = true;
            } else if (mode.equals(ManufacturerEqualizeMode.FEMALE)) {
                XiaoMiKTVHelper.getInstance(context).setEqMode(2);
                success = true;
            }
            return success;
        }
    }

    /**
     * 小米混响控制器
     */
    public static class InternalManufacturerReverbController implements ManufacturerReverbController, _Core_ {

        public final Context context;

        public InternalManufacturerReverbController(Context context) {
            this.context = context;
        }

        @Override
        public List<ManufacturerReverbMode> getModes() {
            // The list order is NO_EFFECT, KTV, THEATRE, CONCERT, but setMode sends codes 0, 1, 3
            // and 2 for them, so a mode's list position is not its helper code.
            List<ManufacturerReverbMode> modes = new ArrayList<>();
            modes.add(ManufacturerReverbMode.NO_EFFECT);
            modes.add(ManufacturerReverbMode.KTV);
            modes.add(ManufacturerReverbMode.THEATRE);
            modes.add(ManufacturerReverbMode.CONCERT);
            return modes;
        }

        @Override
        public boolean setMode(ManufacturerReverbMode mode) {
            // Modes outside the four listed return false without touching the device, and a null
            // mode throws from mode.equals.
            boolean success = false;
            if (mode.equals(ManufacturerReverbMode.NO_EFFECT)) {
                XiaoMiKTVHelper.getInstance(context).setReverbMode(0);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.KTV)) {
                XiaoMiKTVHelper.getInstance(context).setReverbMode(1);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.CONCERT)) {
                XiaoMiKTVHelper.getInstance(context).setReverbMode(2);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.THEATRE)) {
                XiaoMiKTVHelper.getInstance(context).setReverbMode(3);
                success = true;
            }
            return success;
        }
    }

    /**
     * 小米创建器
     */
    public static class XiaomiCaptureCreator implements CaptureFactory.CaptureCreator, _Core_ {

        @Override
        public CaptureFactory.EarLoopbackCategory getCategory() {
            return CaptureFactory.EarLoopbackCategory.COMPANY;
        }

        @Override
        public AudioCapture create() {
            return new XiaomiAudioCapture();
        }

    }

    /**
     * 支持
     */
    public static class XiaomiSupport implements CaptureFactory.CaptureSupport, _Core_ {

        public final Context context;

        public XiaomiSupport(Context context) {
            this.context = context;
        }


        @Override
        public boolean isSupported() {
            return XiaoMiKTVHelper.getInstance(context).isKtvSupported();
        }
    }
}
