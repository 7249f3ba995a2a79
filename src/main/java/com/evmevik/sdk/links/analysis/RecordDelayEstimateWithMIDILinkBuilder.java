/*
 * Builds a graph that estimates the delay of a WAV recording against a MIDI file. Only the
 * recording flows through the graph. It is offset by sliceStartTime, converted by connectPcmChain
 * to mono float samples at 4000, cut by recordRangeLimiter and fed to renderer input 0. setFiles
 * hands the MIDI file straight to the renderer. setRange writes to both the limiter and the
 * renderer's load range, so the audio window and the MIDI window match.
 */
package com.evmevik.sdk.links.analysis;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.Node;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.renderer.DelayEstimateWithMIDIRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.WavExtractSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.AbstractLink;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

public class RecordDelayEstimateWithMIDILinkBuilder extends AbstractLink {
    /**
     * Its range comes from setRange, which gives the renderer the same window.
     */
    public final StreamRangeLimitProcessor recordRangeLimiter = new StreamRangeLimitProcessor("RecordDelayEstimateWithMIDILinkBuilderRecordStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    /**
     * Recording stream offset, read once by build().
     */
    public final Time sliceStartTime = Time.fromNanos(0);
    public final AbstractMediaExtractSource recordSource = new WavExtractSource("RecordDelayEstimateWithMIDILinkBuilderRecord", true, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
    /**
     * Has a single audio input, 0. It loads the MIDI itself, and getDelay reads its delay estimate
     * rather than an average.
     */
    public final DelayEstimateWithMIDIRenderer delayRenderer = new DelayEstimateWithMIDIRenderer("RecordDelayEstimateWithMIDILinkBuilderDelayEstimateWithMIDIRenderer");

    /**
     * Stops at the first failing step and returns its error; nodes added before that step remain
     * in the graph.
     */
    @Override
    public LinkBuiltErrorCode build() {
        //比对文件
        recordSource.setStreamOffset(sliceStartTime);
        ErrorCode recordSourceError = recordSource.prepare();
        if (!recordSourceError.isSuccess()) {
            return new LinkBuiltErrorCode(recordSourceError);
        }
        getGraph().addNode(recordSource);

        // On success the holder's node is the last node of the chain, the float converter, and the
        // limiter is connected to it below.
        NodeConnectHelperResultHolder holder = connectPcmChain(recordSource, "recordFormatChange");
        LinkBuiltErrorCode error = holder.getError();
        if (!error.isSuccess()) {
            return error;
        }

        ErrorCode recordLimitError = recordRangeLimiter.prepare();
        if (!recordLimitError.isSuccess()) {
            return new LinkBuiltErrorCode(recordLimitError);
        }
        getGraph().addNode(recordRangeLimiter);

        NodeConnectedResult result2 = getGraph().connectNodes(holder.getNode(), recordRangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(result2)) {
            return new LinkBuiltErrorCode(this.getClass(), holder.getNode(), recordRangeLimiter, result2);
        }

        final ErrorCode delayRendererError = delayRenderer.prepare();
        if (!delayRendererError.isSuccess()) {
            return new LinkBuiltErrorCode(delayRendererError);
        }
        getGraph().addNode(delayRenderer);

        AudioLinkAutoConstructor constructor = new AudioLinkAutoConstructor(getGraph(), "RecordDelayEstimateWithMIDILinkBuilder");
        // Only input 0 is connected, passing output index -1 as the other two delay links do.
        LinkBuiltErrorCode error1 = constructor.connectPinsByIndex(recordRangeLimiter, -1, delayRenderer, 0);
        if (!error1.isSuccess()) {
            return error1;
        }

        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * 转为单声道、重采样到4000并转换为FLOAT采样
     */
    public final NodeConnectHelperResultHolder connectPcmChain(Node root, String namePrefix) {
        // Each stage starts from the previous stage's node, so the order is channels, then rate,
        // then sample format. The first failing holder is returned unchanged, and its error is
        // what build() reports. All three helper calls share namePrefix.
        NodeConnectHelperResultHolder chConvertHolder = PCMProcessorConnectHelper.connectChannelConvertNode(getGraph(), root, 1, namePrefix);
        if (!chConvertHolder.getError().isSuccess()) {
            return chConvertHolder;
        }

        // Example: a stereo 44100 recording has already become mono in the step above, and here it
        // is resampled to 4000.
        NodeConnectHelperResultHolder resampleHolder = PCMProcessorConnectHelper.resampleNode(getGraph(), chConvertHolder.getNode(), 4000, namePrefix);
        if (!resampleHolder.getError().isSuccess()) {
            return resampleHolder;
        }

        return PCMProcessorConnectHelper.convertSampleNode(getGraph(), resampleHolder.getNode(), MAudioFormat.BitPerSample.PCM_FLOAT, namePrefix);
    }

    /**
     * Uses getDelayEstimate, not the getAverageDelay that the other two links use.
     */
    public Time getDelay() {
        return delayRenderer.getDelayEstimate();
    }

    /**
     * The MIDI path goes to the renderer at once rather than to a graph node; only the recording
     * path goes to a source node.
     */
    public RecordDelayEstimateWithMIDILinkBuilder setFiles(String midiPath, String recordPath) {
        MLog.e("RecordDelayEstimateWithMIDILinkBuilder", "source:" + midiPath + ",record:" + recordPath);
        delayRenderer.loadMidiFile(midiPath);
        recordSource.setFilePath(recordPath);
        return this;
    }

    /**
     * One call sets both the audio cut and the MIDI load range to the same start and end.
     */
    public RecordDelayEstimateWithMIDILinkBuilder setRange(Time startTime, Time endTime) {
        recordRangeLimiter.setStreamRange(startTime, endTime);
        delayRenderer.setLoadRange(startTime, endTime);
        MLog.e("RecordDelayEstimateWithMIDILinkBuilder", "set range, startTime:" + startTime.toString() + ",endTime:" + endTime.toString());
        return this;
    }

    /**
     * Updated in place; only build() reads it.
     */
    public RecordDelayEstimateWithMIDILinkBuilder setSliceStartTime(Time startTime) {
        sliceStartTime.set(startTime);
        MLog.e("RecordDelayEstimateWithMIDILinkBuilder", "sliceStartTime:" + sliceStartTime.toString());
        return this;
    }
}
