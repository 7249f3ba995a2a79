/*
 * Estimates the recording delay by playing a few fixed-length segments of the recorded WAV file
 * instead of its whole range. canStart calls buildSegments, which sets the play range and splits
 * it into segments, then points the link builder at the first segment. As progress passes the end
 * of the current segment, onProgressUpdate posts a JumpNextSegment task that seeks to the next
 * segment. The link builder is enabled only while the last segment plays, and the jumping flag
 * keeps a second jump from being posted while one is pending. When progress starts, the builder's
 * delay goes to statistics and to the delay listener.
 */
package com.evmevik.sdk.impl.manager;

import androidx.annotation.Nullable;
import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.wav.WavReader;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.impl.config.ConfigChecker;
import com.evmevik.sdk.interfaces.config.MMultipleTrackFileRecordAnalysisConfig;
import com.evmevik.sdk.interfaces.manager.MMultipleTrackFileRecordAnalysisManager;
import com.evmevik.sdk.interfaces.utils.MNanosecond;
import com.evmevik.sdk.links.analysis.MultipleTrackFileRecordDelayEstimateLinkBuilder;
import com.evmevik.sdk.utils.IsolationThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordDelayEstimateWithDividePartsManagerImpl
        extends AbstractSingleEngineManager<MMultipleTrackFileRecordAnalysisConfig>
        implements MMultipleTrackFileRecordAnalysisManager {
    /**
     * Length of each segment when the range is split; together with partCount it sets the split
     * threshold of 15 seconds.
     */
    public static final Time segmentLength = Time.fromSeconds(5L);
    private static final int partCount = 3;

    public MMultipleTrackFileRecordAnalysisConfig config;
    public MultipleTrackFileRecordDelayEstimateLinkBuilder linkBuilder;
    /**
     * Filled by buildSegments and only appended to; segmentIndex indexes it and starts at 0.
     */
    public List<CalculateSegment> segments = new ArrayList<>();
    public int segmentCount;
    public int segmentIndex;
    /**
     * Scratch value rewritten on every progress update to hold the current segment's end.
     */
    public Time checkTime = Time.fromNanos(0);
    /**
     * Set when a jump is posted and cleared at the end of JumpNextSegment.execute, so progress
     * updates that arrive before the seek finishes do not post another jump.
     */
    public volatile boolean jumping;

    @Override
    public StreamInfoListProvider getStreamInfoProvider() {
        // Supplies an empty stream info list.
        return Collections::emptyList;
    }

    @Override
    public void onProgressStart() {
        // The delay is read and reported only when a delay listener is configured; without one
        // nothing is logged or sent to statistics.
        super.onProgressStart();

        if (config.getDelayListener() != null) {
            Time delay = linkBuilder.getDelay();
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

        // Once playback passes the end of the current segment, jump to the next one
        checkTime.set(segments.get(segmentIndex).startTime);
        checkTime.addAssign(segments.get(segmentIndex).duration);
        // Subtracting the configured start puts checkTime in the time base of current. For
        // example, with start 0 and segments at 0, 10 and 20 s, segment 0 triggers a jump once
        // current reaches 5 s.
        checkTime.subtractAssign(config.getStartTime().getTime());
        // The index bound stops jumps past the last segment, so a single-segment range never
        // jumps.
        if (!jumping && current.isGreaterOrEqual(checkTime) && segmentIndex < segmentCount - 1) {
            jumping = true;
            // The index is advanced before posting, so the task receives the next segment and its
            // last-segment flag is computed for that segment.
            ++segmentIndex;
            postToThread(new JumpNextSegment(this, segments.get(segmentIndex), segmentIndex == segmentCount - 1), true);
        }
    }

    @Override
    public boolean canStart() {
        if (!buildSegments()) {
            return false;
        }

        CalculateSegment segment = segments.get(segmentIndex);
        Time duration = Time.fromNanos(0);
        // add stores start plus duration in the new Time, so setRange receives the segment's start
        // and end. For example, start 10 s and duration 5 s give an end of 15 s.
        segment.startTime.add(segment.duration, duration);
        linkBuilder.setRange(segment.startTime, duration);

        // Enabled at once only when the first segment is also the last one, which happens when the
        // range was too short to split.
        linkBuilder.setEnabled(segmentIndex == segmentCount - 1);

        return super.canStart();
    }

    /**
     * Returns false only when the file cannot be opened. An IOException is printed and the method
     * still returns true with whatever segments were added before it.
     */
    public final boolean buildSegments() {
        WavReader reader = new WavReader();

        try {
            // open returns a status object, and isNone means no error.
            if (!reader.open(config.getVideoPath()).isNone()) {
                return false;
            }

            Time sTime = config.getStartTime().getTime();

            Time eTime;
            // The end is the WAV chunk duration shifted by the configured end time. PrepareTask
            // also passes that end time to the link builder as the slice start.
            eTime = reader.getChunkDuration();
            Time sliceETime = config.getEndTime().getTime();
            eTime.addAssign(sliceETime);
            MLog.e("RecordDelayEstimateWithDividePartsManager", "begin time:" + sTime.toSeconds() + "ms, slice begin time:" + sliceETime.toSeconds() + "ms,end time:" + eTime.toSeconds() + "ms");

            // Clamping keeps the range length v at zero or more.
            if (!eTime.isGreater(sTime)) {
                eTime.set(sTime);
            }

            setPlayRange(MNanosecond.fromTime(sTime), MNanosecond.fromTime(eTime));

            // Range length in the raw units of Time.
            long v = eTime.getValue() - sTime.getValue();
            // Long enough: take a fixed-length segment at the start of each part, else use the whole range
            if (v >= segmentLength.getValue() * partCount) {
                // Example: a 30 s range gives v = 10 s, so 5 s segments start at 0, 10 and 20 s
                // after the start. A 12 s range is below 15 s and becomes one 12 s segment.
                v /= partCount;
                long segmentStart = sTime.getValue();

                for (int i = 0; i < partCount; i++) {
                    CalculateSegment calculateSegment = new CalculateSegment();
                    calculateSegment.startTime.setValue(segmentStart);
                    calculateSegment.duration.setValue(segmentLength.getValue());
                    segments.add(calculateSegment);
                    segmentStart += v;
                }

                this.segmentCount = segments.size();
            } else {
                CalculateSegment calculateSegment = new CalculateSegment();
                calculateSegment.startTime.set(sTime);
                calculateSegment.duration.setValue(v);
                segments.add(calculateSegment);
                this.segmentCount = segments.size();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed on every path, including the early false return.
            reader.close();
        }

        return true;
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
     * One stretch to play, as a start time and a length. The private constructor limits creation
     * to this outer class.
     */
    public static class CalculateSegment {
        public Time startTime;
        public Time duration;

        private CalculateSegment() {
            this.startTime = Time.fromNanos(0);
            this.duration = Time.fromNanos(0);
        }

    }

    public static class JumpNextSegment extends IsolationThread.Task {
        public final RecordDelayEstimateWithDividePartsManagerImpl manager;
        public final CalculateSegment segment;
        public final boolean isLastSegment;

        public JumpNextSegment(RecordDelayEstimateWithDividePartsManagerImpl manager, CalculateSegment segment, boolean isLastSegment) {
            this.manager = manager;
            this.segment = segment;
            this.isLastSegment = isLastSegment;
        }

        @Override
        public void execute() {
            this.manager.getMediaEngine().pause();
            Time duration = Time.fromNanos(0);
            // As in canStart, the fresh Time receives the segment end passed to setRange.
            this.segment.startTime.add(this.segment.duration, duration);
            this.manager.getMediaEngine().seekTo(this.segment.startTime);
            this.manager.linkBuilder.setRange(this.segment.startTime, duration);
            this.manager.linkBuilder.setEnabled(isLastSegment);
            this.manager.getMediaEngine().resume();
            this.manager.jumping = false;
        }
    }

    @Override
    public boolean prepare2(MMultipleTrackFileRecordAnalysisConfig config, @Nullable Object payload) {
        PrepareTask task = new PrepareTask();
        // Config is stored on the manager before posting because PrepareTask, canStart and the
        // progress callbacks all read manager.config.
        this.config = config;
        task.manager = this;
        task.sourcePath = config.getVideoPath();
        // The configured output path serves as the reference file for the link builder.
        task.referencePath = config.getOutputPath();
        return postPrepareTask(task, payload);
    }

    public static class PrepareTask extends AbstractSingleEngineManager.AbstractPrepareTask {
        public RecordDelayEstimateWithDividePartsManagerImpl manager;
        public String sourcePath;
        public String referencePath;

        @Override
        public LinkBuiltErrorCode createErrorCode() {
            // Creates the link builder that canStart, onProgressStart and JumpNextSegment later
            // use, so nothing may call them before this task has built it.
            ConfigChecker.checkMultipleTrackFileAnalysisInput(this.manager.config);

            this.manager.linkBuilder = new MultipleTrackFileRecordDelayEstimateLinkBuilder();
            this.manager.linkBuilder.setGraph(this.manager.getMediaEngine().getNodeGraph());

            this.manager.linkBuilder.setFiles(this.sourcePath, this.referencePath);

            this.manager.linkBuilder.setAccompanyTrackIndex(this.manager.config.getTrackIndex());
            this.manager.linkBuilder.setMixTrackIndex(this.manager.config.getTrackCount());
            this.manager.linkBuilder.setSliceStartTime(this.manager.config.getEndTime().getTime());

            return this.manager.linkBuilder.build();
        }
    }
}
