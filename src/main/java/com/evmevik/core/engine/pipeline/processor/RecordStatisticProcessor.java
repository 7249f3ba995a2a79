/*
 * Passes audio through unchanged while measuring it for capture stalls: each package's byte size
 * is converted to microseconds using the negotiated format and fed to a stuck calculator. Engine
 * state callbacks drive the calculator. Start begins it, preview start cancels its timer, and
 * preview stop sets it up from the sample rate and restarts it. Stop ends it and reports the stuck
 * and total block counts as a statistics event and an error log. Release quits its timer.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.AudioDataStuckCalculator;
import com.evmevik.core.engine.media.audio.utils.AudioUtils;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

public class RecordStatisticProcessor extends AbstractProcessorInPlace implements Engine.EngineStateChangedListener {
    /**
     * One calculator per processor, named after it; it is fed on the data path and controlled from
     * the state callbacks.
     */
    public final AudioDataStuckCalculator stuckCalculator;

    public static class RecordStatisticProcessorInputPin extends AbstractProcessorInPlaceInputPin {

        public RecordStatisticProcessorInputPin(@NonNull RecordStatisticProcessor owner, int index) {
            super(owner, index);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat upFormat) {
            // Only the major type is checked here; any audio sub type, width or rate goes on to
            // the base checks.
            if (upFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            return super.acceptFormat(upFormat);
        }
    }

    public static class RecordStatisticProcessorOutputPin extends AbstractProcessorInPlaceOutputPin {
        public RecordStatisticProcessorOutputPin(@NonNull RecordStatisticProcessor owner, int index) {
            super(owner, index);
        }
    }

    public RecordStatisticProcessor(String name) {
        super(name, AllocateRule.UP_STREAM);
        this.stuckCalculator = new AudioDataStuckCalculator(name);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorInputPin createInputPin() {
        return new RecordStatisticProcessorInputPin(this, 0);
    }

    @Override
    public AbstractProcessorWithSharedAllocatorOutputPin createOutputPin() {
        // This output pin uses index 0, like the input pin.
        return new RecordStatisticProcessorOutputPin(this, 0);
    }

    @Override
    public ErrorCode processInPlace(MediaPackage mediaPackage) {
        MAudioFormat format = getInputPin().getNegotiatedFormat().getAudioFormat();
        // The format comes from the negotiated input, not the package, and the package data itself
        // is never touched.
        int blockSizeUSByFrameSize = AudioUtils.getDurationUs(format, mediaPackage.getSize());
        stuckCalculator.addSamples(blockSizeUSByFrameSize);
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * The annotation asks for a log under the same code, with the two counts as ext0 and ext1,
     * taken before the method body runs.
     */
    @MethodLogReporter(@Log(code = "audio_capture_stuck_rate", params =
            "{ext0: $badBlockCount, ext1: $totalBlockCount}", pointcut = Log.Pointcut.BEFORE))
    public final void reportAudioCaptureStuck(long badBlockCount, long totalBlockCount) {
        // Type 0 and level 100 are fixed for this event, and the counts are sent as strings.
        StatisticsLogBuilder builder = new StatisticsLogBuilder("audio_capture_stuck_rate")
                .setType(0)
                .setLevel(100)
                .putExtra("ext0", String.valueOf(badBlockCount))
                .putExtra("ext1", String.valueOf(totalBlockCount));
        StatisticsManager.getInstance().report(builder.build());
        // The same counts are also written as an error-level log line under the processor's name.
        MLog.e(getName(), "reportAudioCaptureStuck,badBlockCount:" + badBlockCount + ", totalBlockCount:" + totalBlockCount);
    }

    @Override
    public void onStarted() {
        stuckCalculator.start();
    }

    @Override
    public ErrorCode doRelease() {
        stuckCalculator.quitTimer();
        return super.doRelease();
    }

    @Override
    public void onPrepared2() {

    }

    @Override
    public void onPreviewStarted2() {
        stuckCalculator.cancelTimer();
    }

    @Override
    public void onStopped() {
        // The calculator is stopped first, so the counts read for the report come from a stopped
        // calculator.
        stuckCalculator.stop();
        reportAudioCaptureStuck(stuckCalculator.getStuckCount(),stuckCalculator.getRunCount());
    }

    @Override
    public void onPaused2() {

    }


    @Override
    public void onPreviewStopped2() {
        MAudioFormat format = getInputPin().getNegotiatedFormat().getAudioFormat();
        // Set from the negotiated sample rate just before restarting, so each restart uses the
        // current format.
        stuckCalculator.setFrameSize(format.getSampleRate());
        stuckCalculator.restart();
    }

    @Override
    public void onReleased() {

    }
}
