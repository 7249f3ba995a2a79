/*
 * Fluent setup for a combine link. Setters take input, accompaniment, audio, optional background
 * and output paths, plus a JSON config, video configuration, bitrate, resolution pairs, time
 * range, start time and orientation. Audio settings cover equalizer, gain, reverb, pitch shift,
 * noise suppression level and channel count, with on/off toggles for denoise, auto gain, howling,
 * delay, echo, loop, flip and mirror. Each setter returns the builder for chaining. build()
 * reports a LinkBuiltErrorCode and getStreamInfoList exposes stream details.
 */
package com.evmevik.sdk.links;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.interfaces.action.MNoiseSuppressController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface CombineLinkBuilder {

    LinkBuiltErrorCode build();

    StreamInfoListProvider getStreamInfoList();

    CombineLinkBuilder setEqualizerParams(ArrayList<AudioEqualizeConfig.Parameter> params);

    CombineLinkBuilder setGain(float gain);

    CombineLinkBuilder setContext(Context context);

    CombineLinkBuilder setInputPath(String inputPath);

    CombineLinkBuilder setOutputPath(String outputPath);

    CombineLinkBuilder setAccompanyPath(String accompanyPath);
    CombineLinkBuilder setAudioPath(String audioPath);

    /**
     * This is the only nullable-annotated setter parameter, so callers may pass null to leave out
     * the background.
     */
    CombineLinkBuilder setBackgroundPath(@Nullable String backgroundPath);

    CombineLinkBuilder setConfig(JSONObject config);

    CombineLinkBuilder setVideoConfiguration(VideoConfiguration videoConfiguration);

    CombineLinkBuilder setBitrate(int bitrate);

    CombineLinkBuilder setResolutionPairs(List<Pair<Integer, Integer>> resolutionPairs);

    /**
     * Takes start and end as Time values; setStartTime sets a start on its own.
     */
    CombineLinkBuilder setTimeRange(Time start, Time end);

    CombineLinkBuilder setLoopEnabled(boolean enabled);

    CombineLinkBuilder setOrientation(int orientation);
    CombineLinkBuilder setStartTime(Time startTime);

    CombineLinkBuilder setFlipEnabled(boolean enabled);

    /**
     * Takes a level from MNoiseSuppressController, separate from the on/off setDenoiseEnabled
     * toggle.
     */
    CombineLinkBuilder setNoiseSuppressLevel(MNoiseSuppressController.Level level);

    CombineLinkBuilder setSelectedTracks(int[] selectedTracks);

    CombineLinkBuilder setDenoiseEnabled(boolean enabled);

    CombineLinkBuilder setAutoGainEnabled(boolean enabled);

    CombineLinkBuilder setHowlingEnabled(boolean enabled);

    CombineLinkBuilder setReverbGain(float reverbGain);

    CombineLinkBuilder setReverbParameter(AudioReverbConfig.Parameter reverbParameter);

    CombineLinkBuilder setFilterIndex(int filterIndex);

    CombineLinkBuilder setBeautyLevel(int beautyLevel);

    CombineLinkBuilder setEqualizerBands(ArrayList<AudioEqualizeConfig.Parameter> params);

    CombineLinkBuilder setDelayEnabled(boolean enabled);

    CombineLinkBuilder setEchoEnabled(boolean enabled);

    CombineLinkBuilder setMirrorEnabled(boolean enabled);

    /**
     * The shift is given in semitones as a float, so the signature accepts fractional steps.
     */
    CombineLinkBuilder setPitchShift(float semitone);

    CombineLinkBuilder setChannelCount(int channelCount);
}
