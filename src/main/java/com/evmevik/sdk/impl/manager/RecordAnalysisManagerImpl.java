/*
 * Runs a delay-estimation link over an audio file and a video file and reports the estimated
 * delay. prepare2 stores the config on the manager and posts a static PrepareTask that carries the
 * manager and both paths. The task validates the config and builds a
 * RecordDelayEstimateLinkBuilder on the engine's node graph. When progress starts, the builder's
 * delay is sent to statistics and to the config's delay listener. Progress updates reach that
 * listener as a fraction.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import android.media.MediaFormat;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.config.MRecordAnalysisConfig;
import com.evmevik.sdk.interfaces.manager.MRecordAnalysisManager;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.links.analysis.RecordDelayEstimateLinkBuilder;

import java.util.Collections;
import java.util.List;

/**
 * 录制分析模块：分析延迟
 */
public class RecordAnalysisManagerImpl extends AbstractSingleEngineManager<MRecordAnalysisConfig>
        implements MRecordAnalysisManager {
    private RecordDelayEstimateLinkBuilder linkBuilder;

    private MRecordAnalysisConfig config;

    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        // Returns a new provider on each call, and that provider yields an empty list.
        return new StreamInfoListProvider() {
            @Override
            public List<MediaFormat> getStreamInfoList() {
                return Collections.emptyList();
            }
        };
    }

    @Override
    public void onProgressStart() {
        super.onProgressStart();
        // The delay is read and reported only when a delay listener is set, so no statistics event
        // is sent without one. The Time value is passed to MNanosecond.fromNanoseconds.
        if (config.getDelayListener() != null) {
            // 录制延迟
            Time delay = linkBuilder.getDelay();
            recordLatency(delay);
            config.getDelayListener().onDelayCalculated(MNanosecond.fromNanoseconds(delay.getValue()));
        }
    }

    @Override
    public void onProgressUpdate(Time current, Time total) {
        super.onProgressUpdate(current, total);
        if (config.getDelayListener() != null) {
            // Progress is computed in float from milliseconds; for example 3000 ms of 12000 ms
            // gives 0.25.
            config.getDelayListener().onProgress(current.toMillis() * 1.0f / total.toMillis());
        }
    }

    @MethodLogReporter(@Log(code = "record_audio_latency", params = "{latency: $delay.inMillisecond()}"))
    public final void recordLatency(Time delay) {
        StatisticsManager.getInstance()
                .report(new StatisticsLogBuilder("record_audio_latency")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("latency", String.valueOf(delay.toMillis()))
                        .build());
    }

    @Override
    public boolean prepare2(MRecordAnalysisConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        // The config is stored on the manager before posting, because both the task and the
        // progress callbacks read manager.config.
        this.config = config;
        task.manager = this;
        task.leftPath = config.getAudioPath();
        task.rightPath = config.getVideoPath();
        return postPrepareTask(task, payload);
    }

    /**
     * Static, so it reaches the manager's private fields only through the explicit manager
     * reference.
     */
    public static class PrepareTask extends AbstractPrepareTask {
        public RecordAnalysisManagerImpl manager;

        public String leftPath;

        public String rightPath;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            ConfigChecker.checkRecordAnalysisConfig(manager.config);

            manager.linkBuilder = new RecordDelayEstimateLinkBuilder();
            manager.linkBuilder.setGraph(manager.getMediaEngine().getNodeGraph());
            manager.linkBuilder.setFiles(leftPath, rightPath);
            manager.linkBuilder.setRange(manager.config.getStartTime().getTime(),
                    manager.config.getEndTime().getTime());
            // The slice start comes from the config's reference time, while the range comes from
            // its start and end times.
            manager.linkBuilder.setSliceStartTime(manager.config.getReferenceTime().getTime());

            // The builder stays assigned to the manager even when the returned code reports
            // failure.
            return manager.linkBuilder.build();
        }
    }
}
