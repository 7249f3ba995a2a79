/*
 * Fluent setup for a preview link built from an input path, an optional accompaniment path, an
 * output path, a context and a surface view, plus rotation, buffer size, frame rate, scale, flip,
 * mirror, offsets, time range and resolution pairs. Each setter returns the builder for chaining,
 * and build() reports a LinkBuiltErrorCode. The getters hand out controller interfaces for
 * equalizer, reverb, amplitude and gain, beautify, pitch capo, adaptive gain, noise and howling
 * suppression, per-stream offsets, stream info, tailoring, image scaling and the surface.
 */
package com.evmevik.sdk.links;

import android.content.Context;
import android.util.Pair;
import android.view.SurfaceView;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AdaptiveGainProcessController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioBeautifulController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioEqualizeConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioReverbConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.ImageScaleTypeController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.NoiseSuppressController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamOffsetConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceViewController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

import java.util.List;

public interface PreviewLinkBuilder {
    AudioEqualizeConfig getEqualizeConfig();

    AudioReverbConfig getReverbConfig();

    List<StreamOffsetConfig> getStreamOffsets();

    HowlingSuppressionController getHowlingSuppressor();

    NoiseSuppressController getNoiseSuppressor();

    PreviewLinkBuilder setContext(Context context);

    PreviewLinkBuilder setSurfaceView(SurfaceView surfaceView);

    PreviewLinkBuilder setInputPath(String inputPath);

    PreviewLinkBuilder setAccompanyPath(String accompanyPath);

    PreviewLinkBuilder setOutputPath(String outputPath);

    /**
     * Takes raw integer offsets, which LinkBuilderFactory fills from its timeRanges argument.
     * Per-stream offsets are read back as StreamOffsetConfig objects.
     */
    PreviewLinkBuilder setOffsets(int[] offsets);

    PreviewLinkBuilder setRotation(int rotation);

    PreviewLinkBuilder setBufferSize(int bufferSize);

    PreviewLinkBuilder setFrameRate(int frameRate);

    PreviewLinkBuilder setScale(float scale);

    PreviewLinkBuilder setFlipEnabled(boolean flip);

    PreviewLinkBuilder setMirrorEnabled(boolean mirror);

    /**
     * Takes the range as two Time values, begin then end, unlike the integer array given to
     * setOffsets.
     */
    PreviewLinkBuilder setTimeRange(Time begin, Time end);

    /**
     * Receives the integer pairs that LinkBuilderFactory forwards unchanged from its
     * resolutionPairs argument.
     */
    PreviewLinkBuilder setResolutionPairs(List<Pair<Integer, Integer>> resolutionPairs);

    LinkBuiltErrorCode build();

    AudioEqualizeConfig getEqualizer();

    AmplitudeModifierConfig getAmplitudeModifier();

    AudioBeautifulController getBeautifyController();

    AudioCapoController getPitchCapo();

    AdaptiveGainProcessController getAdaptiveGainProcessor();

    AmplitudeModifierConfig getGainModifier();

    /**
     * Stream info is exposed here just as on the record and combine builders.
     */
    StreamInfoListProvider getStreamInfoList();

    TailorController getTailorController();

    ImageScaleTypeController getImageScaleType();

    SurfaceViewController getSurfaceController();

    AudioCapoController getCapoController();

    List<StreamOffsetConfig> getOffsetConfigs();
}
