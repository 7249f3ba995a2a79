/*
 * vivo ear-return capture on the multi-brand base, driven through the vivo KTV helper singleton
 * fetched from the context on each call. Initialization prepares the helper and zeroes wet, width,
 * reverb mode and volume before the base runs, then builds a reverb controller that exposes the
 * device reverb presets. Start prepares the helper again before the base starts. Volume is mapped
 * onto a 15-step integer scale, and mute writes a 1 or 0 flag. Release unmutes and frees the
 * helper after the base is released. A nested creator registers it under COMPANY, and a nested
 * support check asks the helper.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import androidx.annotation.Nullable;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.third_party.vivo.VivoKTVHelper;

import java.util.ArrayList;
import java.util.List;

public class VivoAudioCapture extends BaseMultiBrandAudioCapture {

    // ////////////////////////////////////////////////
    // Life Cycle
    // ////////////////////////////////////////////////

    public InternalManufacturerReverbController reverbController;

    @Override
    public CaptureError doInitialize(Context context, MAudioFormat audioDef, int bufferSize) {
        // The helper is prepared and then each tunable is written as 0, so every session starts
        // from the same neutral settings.
        VivoKTVHelper.getInstance(context).prepare();
        VivoKTVHelper.getInstance(context).setWet(0);
        VivoKTVHelper.getInstance(context).setWidth(0);
        VivoKTVHelper.getInstance(context).setReverbMode(0);
        VivoKTVHelper.getInstance(context).setVolume(0);

        // A new controller is made on every initialization; until the first one exists,
        // getManufacturerReverbController returns null.
        reverbController = new InternalManufacturerReverbController(context);
        return super.doInitialize(context, audioDef, bufferSize);
    }

    @Override
    public CaptureError doStart() {
        // Prepare runs on every start as well as at initialization, so each start re-prepares the
        // helper before the base starts capture.
        VivoKTVHelper.getInstance(getContext()).prepare();
        return super.doStart();
    }

    @Override
    public boolean applyVolume(float volume) {
        // 将 0~1 的音量映射到 15 级
        final float steps = 15.0f;
        // Ceil rounds any fraction up a step: 0.5 gives 7.5 and then 8, 0.01 gives 1, 0 stays 0
        // and 1.0 gives 15. Input outside 0 to 1 is not clamped.
        volume = (float) Math.ceil(volume * steps);
        VivoKTVHelper.getInstance(getContext()).setVolume((int) volume);
        return true;
    }

    @Override
    public void release() {
        super.release();
        // The mute flag is cleared to 0 after the base is released and before the helper is freed.
        VivoKTVHelper.getInstance(getContext()).setMuted(0);
        VivoKTVHelper.getInstance(getContext()).release();
    }

    @Override
    public boolean isLowLatency() {
        // This capture always reports that it is not low latency, whatever the device.
        return false;
    }

    @Nullable
    @Override
    public ManufacturerReverbController getManufacturerReverbController() {
        return reverbController;
    }

    @Override
    public boolean setMute(boolean mute) {
        VivoKTVHelper.getInstance(getContext()).setMuted(mute ? 1 : 0);
        return true;
    }

    // ////////////////////////////////////////////////
    // Information
    // ////////////////////////////////////////////////

    @Override
    public String getCaptureName() {
        return "vivo";
    }

    @Override
    public int translateError(int error) {
        // 0x3800 is OR-ed in, so error 1 becomes 0x3801.
        return error | 0x3800;
    }

    @Override
    public boolean supportsEffect(int feature) {
        return true;
    }

    // ////////////////////////////////////////////////
    // Internet Architect
    // ////////////////////////////////////////////////

    public VivoAudioCapture() {
    }


    /**
     * Vivo  内部混响控制器
     */
    public static class InternalManufacturerReverbController implements ManufacturerReverbController, _Core_ {

        public final Context context;

        public InternalManufacturerReverbController(Context context) {
            this.context = context;
        }

        @Override
        public List<ManufacturerReverbMode> getModes() {
            // A fresh list is built on each call, so callers may change it without affecting later
            // calls.
            List<ManufacturerReverbMode> modes = new ArrayList<>();
            modes.add(ManufacturerReverbMode.NO_EFFECT);
            modes.add(ManufacturerReverbMode.KTV);
            modes.add(ManufacturerReverbMode.ORIGINAL);
            modes.add(ManufacturerReverbMode.WARM);
            modes.add(ManufacturerReverbMode.ATTRACTIVE);
            modes.add(ManufacturerReverbMode.AIRY);
            modes.add(ManufacturerReverbMode.DISTANT);
            modes.add(ManufacturerReverbMode.DREAMY_3D);
            modes.add(ManufacturerReverbMode.GRAMOPHONE);
            return modes;
        }

        @Override
        public boolean setMode(ManufacturerReverbMode mode) {
            // Modes map to helper reverb codes 0 to 7, and NO_EFFECT and ORIGINAL both send 0. Any
            // mode not listed in getModes leaves the device untouched and returns false, and a
            // null mode throws from mode.equals.
            boolean success = false;
            if (mode.equals(ManufacturerReverbMode.NO_EFFECT)) {
                VivoKTVHelper.getInstance(context).setReverbMode(0);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.KTV)) {
                VivoKTVHelper.getInstance(context).setReverbMode(1);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.ORIGINAL)) {
                VivoKTVHelper.getInstance(context).setReverbMode(0);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.WARM)) {
                VivoKTVHelper.getInstance(context).setReverbMode(2);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.ATTRACTIVE)) {
                VivoKTVHelper.getInstance(context).setReverbMode(3);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.AIRY)) {
                VivoKTVHelper.getInstance(context).setReverbMode(4);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.DISTANT)) {
                VivoKTVHelper.getInstance(context).setReverbMode(5);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.DREAMY_3D)) {
                VivoKTVHelper.getInstance(context).setReverbMode(6);
                success = true;
            } else if (mode.equals(ManufacturerReverbMode.GRAMOPHONE)) {
                VivoKTVHelper.getInstance(context).setReverbMode(7);
                success = true;
            }
            return success;
        }
    }

    /**
     * VIVO 创建器
     */
    public static class VivoCaptureCreator implements CaptureFactory.CaptureCreator, _Core_ {

        @Override
        public CaptureFactory.EarLoopbackCategory getCategory() {
            return CaptureFactory.EarLoopbackCategory.COMPANY;
        }

        @Override
        public AudioCapture create() {
            return new VivoAudioCapture();
        }
    }

    /**
     * Vivo Support
     */
    public static class VivoSupport implements CaptureFactory.CaptureSupport, _Core_ {

        public final Context context;

        public VivoSupport(Context context) {
            this.context = context;
        }

        @Override
        public boolean isSupported() {
            return VivoKTVHelper.getInstance(context).isSupported();
        }
    }
}
