/*
 * Estimates the recording delay against either a MIDI file or an audio reference. prepare2 makes
 * the choice by whether the config has an audio path. Each prepare task builds its own link
 * builder on the engine graph, using the manager's range and the configured end time as the slice
 * start. onProgressStart takes the delay from whichever builder is set, reports it to statistics
 * and passes it to the delay listener. Progress updates are forwarded to the listener as a
 * fraction.
 */
package com.evmevik.sdk.impl.manager;

import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.config.MMultipleTrackFileRecordAnalysisConfig;
import com.evmevik.sdk.interfaces.manager.MMultipleTrackFileRecordAnalysisManager;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.links.analysis.RecordDelayEstimateWithMIDILinkBuilder;
import com.evmevik.sdk.links.analysis.RecordDelayEstimateWithReferenceLinkBuilder;

import java.util.Collections;

public class RecordDelayEstimateWithThemeMatcherManagerImpl
        extends AbstractSingleEngineManager<MMultipleTrackFileRecordAnalysisConfig>
        implements MMultipleTrackFileRecordAnalysisManager {

    public MMultipleTrackFileRecordAnalysisConfig config;
    public RecordDelayEstimateWithMIDILinkBuilder midiLinkBuilder;
    public RecordDelayEstimateWithReferenceLinkBuilder referenceLinkBuilder;

    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        // Supplies an empty stream info list.
        return Collections::emptyList;
    }

    @Override
    public void onProgressStart() {
        super.onProgressStart();

        if (config.getDelayListener() != null) {
            // Stays zero when neither builder has been created.
            Time delay = Time.fromNanos(0);
            if (this.midiLinkBuilder != null) {
                delay = this.midiLinkBuilder.getDelay();
            }
            // The reference builder is checked last, so its estimate wins if both builders are
            // set.
            if (this.referenceLinkBuilder != null) {
                delay = this.referenceLinkBuilder.getEstimatedDelay();
            }
            reportRecordDelay(delay);
            config.getDelayListener().onDelayCalculated(MNanosecond.fromNanoseconds(delay.getValue()));
        }
    }

    @Override
    public void onProgressUpdate(Time current, Time total) {
        super.onProgressUpdate(current, total);

        if (config.getDelayListener() != null) {
            // Progress is current over total as a float, so a zero total gives Infinity or NaN.
            config.getDelayListener().onProgress(current.toSeconds() * 1f / total.toSeconds());
        }
    }

    @MethodLogReporter(@Log(code = "record_audio_latency", params = "{latency: $delay.inMillisecond()}"))
    public final void reportRecordDelay(Time delay) {
        MLog.e("DelayEstimate", "record estimate delay: " + delay.toSeconds() + "ms");

        StatisticsLogBuilder builder = new StatisticsLogBuilder("record_audio_latency");
        builder.setType(0)
                .setLevel(100)
                .putExtra("latency", String.valueOf(delay.toSeconds()));

        StatisticsManager.getInstance().report(builder.build());
    }

    /**
     * With an audio reference the delay is matched against it; otherwise against the MIDI file.
     */
    @Override
    public boolean prepare2(MMultipleTrackFileRecordAnalysisConfig config, @Nullable Object payload) {
        // Stored before either task is posted because both tasks read manager.config.
        this.config = config;
        // isEmpty is true for null as well as an empty path. In that case the configured output
        // path serves as the reference for the MIDI builder.
        if (TextUtils.isEmpty(config.getAudioPath())) {
            PrepareTaskWithMIDI task = new PrepareTaskWithMIDI();
            task.manager = this;
            task.sourcePath = config.getVideoPath();
            task.referencePath = config.getOutputPath();
            return postPrepareTask(task, payload);
        }
        PrepareTaskWithReference task = new PrepareTaskWithReference();
        task.manager = this;
        task.sourcePath = config.getVideoPath();
        task.referencePath = config.getAudioPath();
        return postPrepareTask(task, payload);
    }

    /**
     * Validates the config with the general analysis check, then builds the MIDI link and stores
     * it in midiLinkBuilder.
     */
    public static class PrepareTaskWithMIDI extends AbstractSingleEngineManager.AbstractPrepareTask {
        public RecordDelayEstimateWithThemeMatcherManagerImpl manager;
        public String sourcePath;
        public String referencePath;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            ConfigChecker.checkMultipleTrackFileAnalysisConfig(this.manager.config);

            this.manager.midiLinkBuilder = new RecordDelayEstimateWithMIDILinkBuilder();
            this.manager.midiLinkBuilder.setGraph(this.manager.getMediaEngine().getNodeGraph());

            this.manager.midiLinkBuilder.setFiles(this.sourcePath, this.referencePath);

            // The range is read from the manager when the task runs, not when prepare2 is called.
            this.manager.midiLinkBuilder.setRange(this.manager.getRangeStart(), this.manager.getRangeEnd());
            this.manager.midiLinkBuilder.setSliceStartTime(this.manager.config.getEndTime().getTime());

            return this.manager.midiLinkBuilder.build();
        }
    }

    /**
     * Validates the output side of the config, then builds the reference link with the configured
     * track indexes and stores it in referenceLinkBuilder.
     */
    public static class PrepareTaskWithReference extends AbstractSingleEngineManager.AbstractPrepareTask {
        public RecordDelayEstimateWithThemeMatcherManagerImpl manager;
        public String sourcePath;
        public String referencePath;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            ConfigChecker.checkMultipleTrackFileAnalysisOutput(this.manager.config);

            this.manager.referenceLinkBuilder = new RecordDelayEstimateWithReferenceLinkBuilder();
            this.manager.referenceLinkBuilder.setGraph(this.manager.getMediaEngine().getNodeGraph());

            // The source is the recorded file and the reference is the configured audio path.
            this.manager.referenceLinkBuilder.setPaths(this.sourcePath, this.referencePath);
            this.manager.referenceLinkBuilder.setAccompanyTrackIndex(this.manager.config.getTrackIndex());
            this.manager.referenceLinkBuilder.setMixTrackIndex(this.manager.config.getTrackCount());
            this.manager.referenceLinkBuilder.setRange(this.manager.getRangeStart(), this.manager.getRangeEnd());
            this.manager.referenceLinkBuilder.setSliceStartTime(this.manager.config.getEndTime().getTime());

            return this.manager.referenceLinkBuilder.build();
        }
    }
}
