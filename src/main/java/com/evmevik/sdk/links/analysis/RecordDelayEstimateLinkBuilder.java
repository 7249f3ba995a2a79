/*
 * Builds a graph that estimates the delay between a media file and a WAV recording. The file is
 * decoded and cut by sourceRangeLimiter. The recording is offset by sliceStartTime and cut by
 * recordRangeLimiter. The two limiters feed renderer inputs 0 and 1 directly, with no track
 * selection, anti-mixing or timestamp synchronizer. setRange and setSliceStartTime only store
 * times that build() applies, so both must be called before build().
 */
package com.evmevik.sdk.links.analysis;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.renderer.DelayEstimateRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.WavExtractSource;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.AbstractLink;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;

public class RecordDelayEstimateLinkBuilder extends AbstractLink {
    /**
     * Both limiters receive startTime and endTime inside build(), not when setRange is called.
     */
    public final StreamRangeLimitProcessor sourceRangeLimiter = new StreamRangeLimitProcessor("RecordDelayEstimateLinkSourceStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    public final StreamRangeLimitProcessor recordRangeLimiter = new StreamRangeLimitProcessor("RecordDelayEstimateLinkRecordStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    /**
     * Stream offset for the recording only; the file source is always started at zero.
     */
    public final Time sliceStartTime = Time.fromNanos(0);

    /**
     * Held here until build() passes them to both limiters; if setRange is never called, both
     * limiters get these zero-initialised times.
     */
    public final Time startTime = Time.fromNanos(0);
    public final Time endTime = Time.fromNanos(0);

    public final AbstractMediaExtractSource source = new CommonMediaExtractSource("RecordDelayEstimateLinkSource", true, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
    /**
     * Recording input, read as WAV and fed to recordRangeLimiter without a decoder.
     */
    public final AbstractMediaExtractSource recordSource = new WavExtractSource("RecordDelayEstimateLinkSource", true, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);

    /**
     * Takes the file branch on input 0 and the recording on input 1; getDelay reads its average.
     */
    public final DelayEstimateRenderer delayRenderer = new DelayEstimateRenderer("DelayEstimator");


    /**
     * Stops at the first failing prepare or connection and returns its error, leaving earlier
     * nodes in the graph. Returns LinkBuiltErrorCode.INSTANCE once both renderer inputs are
     * connected.
     */
    @Override
    public LinkBuiltErrorCode build() {
        source.setStreamOffset(Time.fromNanos(0));
        final ErrorCode sourceError = source.prepare();
        if (!sourceError.isSuccess()) {
            return new LinkBuiltErrorCode(sourceError);
        }
        getGraph().addNode(source);

        // Decodes the source as a whole node rather than a chosen output pin, so no track index is
        // involved.
        final NodeConnectHelperResultHolder decoderHolder = AudioDecodeProcessorConnectHelper.connectAudioDecoder(getGraph(), source, "RecordDelayEstimateLinkDecoder");
        if (!decoderHolder.getError().isSuccess()) {
            return decoderHolder.getError();
        }

        //将Source切分出来
        sourceRangeLimiter.setStreamRange(startTime, endTime);
        // The range was applied just above, before prepare; a setRange call made after build()
        // never reaches this limiter.
        final ErrorCode error = sourceRangeLimiter.prepare();
        if (!error.isSuccess()) {
            return new LinkBuiltErrorCode(error);
        }
        getGraph().addNode(sourceRangeLimiter);
        NodeConnectedResult result1 = getGraph().connectNodes(decoderHolder.getNode(), sourceRangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(result1)) {
            return new LinkBuiltErrorCode(this.getClass(), decoderHolder.getNode(), sourceRangeLimiter, result1);
        }

        //比对文件
        recordSource.setStreamOffset(sliceStartTime);
        // This is the only place sliceStartTime is used.
        ErrorCode recordSourceError = recordSource.prepare();
        if (!recordSourceError.isSuccess()) {
            return new LinkBuiltErrorCode(recordSourceError);
        }
        getGraph().addNode(recordSource);

        // Same window as the file branch, so both streams are cut to identical start and end
        // times.
        recordRangeLimiter.setStreamRange(startTime, endTime);
        ErrorCode recordLimitError = recordRangeLimiter.prepare();
        if (!recordLimitError.isSuccess()) {
            return new LinkBuiltErrorCode(recordLimitError);
        }
        getGraph().addNode(recordRangeLimiter);

        NodeConnectedResult result2 = getGraph().connectNodes(recordSource, recordRangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(result2)) {
            return new LinkBuiltErrorCode(this.getClass(), recordSource, recordRangeLimiter, result2);
        }

        final ErrorCode delayRendererError = delayRenderer.prepare();
        if (!delayRendererError.isSuccess()) {
            return new LinkBuiltErrorCode(delayRendererError);
        }
        getGraph().addNode(delayRenderer);

        AudioLinkAutoConstructor constructor = new AudioLinkAutoConstructor(getGraph(), "RecordDelayEstimateLink");
        // The renderer input order is fixed here: the file branch goes to input 0 and the
        // recording to input 1. Output index -1 is passed in both calls.
        LinkBuiltErrorCode linkError1 = constructor.connectPinsByIndex(sourceRangeLimiter, -1, delayRenderer, 0);
        if (!linkError1.isSuccess()) {
            return linkError1;
        }

        LinkBuiltErrorCode linkError2 = constructor.connectPinsByIndex(recordRangeLimiter, -1, delayRenderer, 1);
        if (!linkError2.isSuccess()) {
            return linkError2;
        }

        return LinkBuiltErrorCode.INSTANCE;
    }

    public Time getDelay() {
        return delayRenderer.getAverageDelay();
    }

    public RecordDelayEstimateLinkBuilder setFiles(String path, String recordPath) {
        MLog.e("RecordDelayEstimateLink", "source:" + path + ",record:" + recordPath);
        source.setFilePath(path);
        recordSource.setFilePath(recordPath);
        return this;
    }

    /**
     * Only stores the times; they reach the limiters on the next build().
     */
    public RecordDelayEstimateLinkBuilder setRange(Time startTime, Time endTime) {
        this.startTime.set(startTime);
        this.endTime.set(endTime);
        MLog.e("RecordDelayEstimateLink", "startTime:" + this.startTime.toString() + ",endTime:" + this.endTime.toString());
        return this;
    }

    /**
     * Updated in place; only build() reads it.
     */
    public RecordDelayEstimateLinkBuilder setSliceStartTime(Time startTime) {
        sliceStartTime.set(startTime);
        MLog.e("RecordDelayEstimateLink", "sliceStartTime:" + sliceStartTime.toString());
        return this;
    }
}
