/*
 * Holds audio capture settings: an ordered list of capture names, an Android audio source and an
 * ear-loop gain. getDefault refills one shared instance on each call.
 */
package zalnerix.live.core.engine.config.entity.capture;

import android.media.MediaRecorder;

import zalnerix.live.core.engine.config.entity.ApplyConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioCaptureConfig extends ApplyConfig {

    private static final AudioCaptureConfig mDefault = new AudioCaptureConfig();
    private List<String> mCaptureList;
    private Integer mSource;
    //耳返输出的增益参数
    private Float mEarLoopAmplitudeMultiplier;

    public static AudioCaptureConfig getDefault() {
        // A new list is created on each call, so a list obtained earlier is detached from the
        // reset defaults.
        mDefault.mCaptureList = new ArrayList<>();
        mDefault.mCaptureList.addAll(Arrays.asList(new String[]{
                "COMPANY",
                "A_AUDIO",
                "OPENSL",
                "AUDIO_RECORD",
        }));
        mDefault.mSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
        mDefault.mEarLoopAmplitudeMultiplier = 1f;
        return mDefault;
    }

    public List<String> getCaptureList() {
        return mCaptureList;
    }

    /**
     * This getter and the gain getter unbox wrapper fields, so they throw NullPointerException
     * when the field was never set.
     */
    public int getSource() {
        return mSource;
    }

    public float getEarLoopAmplitudeMultiplier() {
        return mEarLoopAmplitudeMultiplier;
    }
}
