/*
 * Builds an audio graph that estimates the delay between a multi-track media file and a WAV
 * recording. build() requires accompanyTrackIndex. With mixTrackIndex left at -1 it decodes only
 * the accompaniment track. Otherwise it decodes the mix and accompaniment tracks, converts both to
 * float samples and feeds them into the anti-mixer, whose single output becomes the file branch.
 * The file branch and the recording branch each pass through a range limiter, meet in the
 * timestamp synchronizer, and the synchronizer then feeds both inputs of the delay renderer.
 * build() reads the track indexes and the slice start, so set them before calling it.
 */
package com.evmevik.sdk.links.analysis;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AudioAntiMixProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioSampleConvertProcessor;
import com.evmevik.core.engine.pipeline.processor.DynamicStreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.DelayEstimateRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.WavExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.AbstractLink;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 多音轨文件与录音文件之间的延迟估计
 */
public class MultipleTrackFileRecordDelayEstimateLinkBuilder extends AbstractLink {
    /**
     * Log tag for every setter here and prefix for helper-created node names, e.g. TAG +
     * "DecoderOut1" for the second decoded branch of the anti-mix path.
     */
    private static final String TAG = "MultipleTrackFileRecordDelayEstimateLink";
    /**
     * Only prepared and added to the graph when mixTrackIndex is not -1; its free input pins are
     * matched by position to the mix branch (0) and the accompaniment branch (1).
     */
    public final AudioAntiMixProcessor audioAntiMixer = new AudioAntiMixProcessor("MultipleTrackFileRecordDelayEstimateLinkAudioAntiMixer");
    /**
     * Cuts the file branch after decoding or anti-mixing; setRange and setEnabled write the same
     * values to this limiter and to recordRangeLimiter, so the two branches are always cut alike.
     */
    public final DynamicStreamRangeLimitProcessor sourceRangeLimiter = new DynamicStreamRangeLimitProcessor("MultipleTrackFileRecordDelayEstimateLinkSourceStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    /**
     * Counterpart on the recording branch, fed directly by recordSource with no decoder in
     * between.
     */
    public final DynamicStreamRangeLimitProcessor recordRangeLimiter = new DynamicStreamRangeLimitProcessor("MultipleTrackFileRecordDelayEstimateLinkRecordStreamRangeLimiter", AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);
    /**
     * Joins the two limited branches before the renderer; the file branch is connected to it
     * first, then the recording branch.
     */
    public final TimestampSynchronizeProcessor timeSynchronizer = new TimestampSynchronizeProcessor("MultipleTrackFileRecordDelayEstimateLinkTimeSynchronizer");
    /**
     * Stream offset for recordSource only; the file source is always started at zero, so this
     * shifts the recording against the file. setSliceStartTime updates this final instance in
     * place.
     */
    public final Time sliceStartTime = Time.fromNanos(0);

    //默认
    public int accompanyTrackIndex = -1;
    /**
     * -1 means there is no mix track: build() then selects the accompaniment track on the source
     * and skips anti-mixing. For accompanyTrackIndex above, -1 means unset and makes build() fail.
     */
    public int mixTrackIndex = -1;

    /**
     * Multi-track input; accompanyTrackIndex and mixTrackIndex are used as positions in its list
     * of unconnected audio output pins.
     */
    public final AbstractMediaExtractSource source = new CommonMediaExtractSource(
            "MultipleTrackFileRecordDelayEstimateLinkSource",
            true,
            AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);
    /**
     * Recording input, read as WAV and connected straight to recordRangeLimiter without a decoder.
     */
    public final AbstractMediaExtractSource recordSource = new WavExtractSource(
            "MultipleTrackFileRecordDelayEstimateLinkRecord",
            true,
            AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);

    /**
     * Receives both synchronized streams on inputs 0 and 1 and supplies getDelay().
     */
    public final DelayEstimateRenderer delayRenderer = new DelayEstimateRenderer("MultipleTrackFileRecordDelayEstimateLinkDelayEstimator");


    /**
     * Each node is prepared before it is added to the graph. Building stops at the first failure
     * and returns that error, and nodes added before it stay in the graph. Returns
     * LinkBuiltErrorCode.INSTANCE once every connection succeeds.
     */
    @Override
    public LinkBuiltErrorCode build() {
        //必须设置accompanyTrackIndex
        if (accompanyTrackIndex == -1) {
            // A missing accompaniment track is reported against the source node with code -4. The
            // same code is used below when a node has an unexpected number of free output pins.
            return new LinkBuiltErrorCode(this.getClass(), source, (short) -4);
        }

        //容错处理
        if (mixTrackIndex == -1) {
            // Example: accompanyTrackIndex 2 with mixTrackIndex -1 selects track 2 on the source
            // before prepare, and free pin 0 is decoded below.
            source.setSelectedTrack(accompanyTrackIndex);
        }

        // The file source starts at zero on every build; only the recording gets sliceStartTime.
        source.setStreamOffset(Time.fromNanos(0));
        final ErrorCode sourceError = source.prepare();
        if (!sourceError.isSuccess()) {
            return new LinkBuiltErrorCode(sourceError);
        }
        getGraph().addNode(source);

        //将Source切分出来，然后解码并且转到FLOAT
        final Vector<Pin.AbstractOutputPin> sourcePins = PinHelper.getOutputPins(source, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        List<Pin.AbstractOutputPin> sourcePinsSelected = new ArrayList<>();
        Pin.AbstractOutputPin targetPin;
        //分离成两个Pin，或者支持单个Pin的情形
        if (mixTrackIndex == -1) {
            // Single-track case: the first free output pin of the source is decoded, and no float
            // conversion is inserted on this path.
            sourcePinsSelected.add(sourcePins.get(0));
            NodeConnectHelperResultHolder resultHolder = AudioDecodeProcessorConnectHelper.connectAudioDecoderToPin(getGraph(), sourcePinsSelected.get(0), TAG + "DecoderOut");
            if (!resultHolder.getError().isSuccess()) {
                return resultHolder.getError();
            }
            final Vector<Pin.AbstractOutputPin> decodedPins = PinHelper.getOutputPins(resultHolder.getNode(), PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
            // Exactly one free decoder output is required so that targetPin is unambiguous;
            // otherwise -4 is reported against the decoder node.
            if (decodedPins.size() != 1) {
                return new LinkBuiltErrorCode(this.getClass(), resultHolder.getNode(), (short) -4);
            }
            targetPin = decodedPins.get(0);
        } else {
            // Order matters: entry 0 is the mix track and entry 1 the accompaniment, and the loop
            // below pairs entry i with anti-mixer input i. Example: mixTrackIndex 0 and
            // accompanyTrackIndex 1 send free pin 0 to input 0 and free pin 1 to input 1.
            sourcePinsSelected.add(sourcePins.get(mixTrackIndex));
            sourcePinsSelected.add(sourcePins.get(accompanyTrackIndex));

            final ErrorCode error = audioAntiMixer.prepare();
            if (!error.isSuccess()) {
                return new LinkBuiltErrorCode(error);
            }
            getGraph().addNode(audioAntiMixer);
            final Vector<Pin.AbstractInputPin> antiMixerInputs = PinHelper.getInputPins(audioAntiMixer, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
            //将两个Pin解码后连上AntiMixer
            for (int i = 0; i < antiMixerInputs.size(); i++) {
                // Each branch gets its own decoder, named with suffix i so that the node names of
                // the two branches differ.
                NodeConnectHelperResultHolder resultHolder = AudioDecodeProcessorConnectHelper.connectAudioDecoderToPin(getGraph(), sourcePinsSelected.get(i), TAG + "DecoderOut" + i);
                if (!resultHolder.getError().isSuccess()) {
                    return resultHolder.getError();
                }

                // Both anti-mixer inputs are fed PCM_FLOAT samples, whatever format the decoder
                // produced.
                AudioSampleConvertProcessor sampleConverter = new AudioSampleConvertProcessor(TAG + "SampleConvertor" + i, MAudioFormat.BitPerSample.PCM_FLOAT);
                ErrorCode converterError = sampleConverter.prepare();
                if (!converterError.isSuccess()) {
                    return new LinkBuiltErrorCode(converterError);
                }
                getGraph().addNode(sampleConverter);

                // The graph picks the pins for the decoder-to-converter link. The
                // converter-to-mixer link below names input i explicitly to keep the branch order.
                NodeConnectedResult result1 = getGraph().connectNodes(resultHolder.getNode(), sampleConverter);
                if (!NodeConnectedResult.isConnectSuccess(result1)) {
                    return new LinkBuiltErrorCode(this.getClass(), resultHolder.getNode(), result1);
                }

                Vector<Pin.AbstractOutputPin> results = PinHelper.getOutputPins(sampleConverter, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
                if (results.size() != 1) {
                    return new LinkBuiltErrorCode(this.getClass(), resultHolder.getNode(), (short) -4);
                }

                NodeConnectedResult result2 = getGraph().connectPins(results.get(0), antiMixerInputs.get(i));
                if (!NodeConnectedResult.isConnectSuccess(result2)) {
                    return new LinkBuiltErrorCode(this.getClass(), resultHolder.getNode(), result2);
                }
            }

            Vector<Pin.AbstractOutputPin> result = PinHelper.getOutputPins(audioAntiMixer, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
            // The anti-mixer must expose exactly one free output, which replaces the decoded track
            // as the file branch.
            if (result.size() != 1) {
                return new LinkBuiltErrorCode(this.getClass(), audioAntiMixer, (short) -4);
            }
            targetPin = result.get(0);
        }

        // From here both cases continue identically from targetPin.
        final ErrorCode error = sourceRangeLimiter.prepare();
        if (!error.isSuccess()) {
            return new LinkBuiltErrorCode(error);
        }
        getGraph().addNode(sourceRangeLimiter);
        // A failure here is reported against the node owning targetPin, which is either the
        // decoder or the anti-mixer.
        NodeConnectedResult result3 = getGraph().connectPins(targetPin, sourceRangeLimiter.getInputPin());
        if (!NodeConnectedResult.isConnectSuccess(result3)) {
            return new LinkBuiltErrorCode(this.getClass(), targetPin.getNode(), sourceRangeLimiter, result3);
        }

        //比对文件
        recordSource.setStreamOffset(sliceStartTime);
        // sliceStartTime reaches the recording only through the offset set just above, so
        // setSliceStartTime has to be called before build().
        ErrorCode recordSourceError = recordSource.prepare();
        if (!recordSourceError.isSuccess()) {
            return new LinkBuiltErrorCode(recordSourceError);
        }
        getGraph().addNode(recordSource);

        ErrorCode recordLimitError = recordRangeLimiter.prepare();
        if (!recordLimitError.isSuccess()) {
            return new LinkBuiltErrorCode(recordLimitError);
        }
        getGraph().addNode(recordRangeLimiter);

        // The recording enters its limiter directly, with no decoder or sample conversion.
        NodeConnectedResult result4 = getGraph().connectNodes(recordSource, recordRangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(result4)) {
            return new LinkBuiltErrorCode(this.getClass(), recordSource, recordRangeLimiter, result4);
        }

        //同步模块连接到这里
        final ErrorCode timeSynchronizerError = timeSynchronizer.prepare();
        if (!timeSynchronizerError.isSuccess()) {
            return new LinkBuiltErrorCode(timeSynchronizerError);
        }
        getGraph().addNode(timeSynchronizer);

        // The source branch is connected to the synchronizer before the recording branch.
        NodeConnectedResult result5 = getGraph().connectNodes(sourceRangeLimiter, timeSynchronizer);
        if (!NodeConnectedResult.isConnectSuccess(result5)) {
            return new LinkBuiltErrorCode(this.getClass(), sourceRangeLimiter, timeSynchronizer, result5);
        }

        NodeConnectedResult result6 = getGraph().connectNodes(recordRangeLimiter, timeSynchronizer);
        if (!NodeConnectedResult.isConnectSuccess(result6)) {
            return new LinkBuiltErrorCode(this.getClass(), recordRangeLimiter, timeSynchronizer, result6);
        }

        final ErrorCode delayRendererError = delayRenderer.prepare();
        if (!delayRendererError.isSuccess()) {
            return new LinkBuiltErrorCode(delayRendererError);
        }
        getGraph().addNode(delayRenderer);

        AudioLinkAutoConstructor constructor = new AudioLinkAutoConstructor(getGraph(), TAG);
        // Both renderer inputs are fed from the synchronizer, passing output index -1 in each
        // call. Only the renderer input index differs between the calls: 0, then 1.
        LinkBuiltErrorCode linkError1 = constructor.connectPinsByIndex(timeSynchronizer, -1, delayRenderer, 0);
        if (!linkError1.isSuccess()) {
            return linkError1;
        }

        LinkBuiltErrorCode linkError2 = constructor.connectPinsByIndex(timeSynchronizer, -1, delayRenderer, 1);
        if (!linkError2.isSuccess()) {
            return linkError2;
        }

        return LinkBuiltErrorCode.INSTANCE;
    }

    /**
     * Reads the renderer's average delay; nothing in this class computes or caches it.
     */
    public Time getDelay() {
        return delayRenderer.getAverageDelay();
    }

    /**
     * Setter for the required index; a value left at -1 makes build() fail.
     */
    public void setAccompanyTrackIndex(int accompanyTrackIndex) {
        MLog.e(TAG, "AccompanyTrackIndex:" + accompanyTrackIndex);
        this.accompanyTrackIndex = accompanyTrackIndex;
    }

    /**
     * Sets the file path on the multi-track source and the recording path on the WAV source;
     * neither path is checked here.
     */
    public MultipleTrackFileRecordDelayEstimateLinkBuilder setFiles(String path, String recordPath) {
        MLog.e(TAG, "source:" + path + ",record:" + recordPath);
        source.setFilePath(path);
        recordSource.setFilePath(recordPath);
        return this;
    }

    /**
     * Leaving this at -1 switches build() to the single-track path.
     */
    public void setMixTrackIndex(int mixTrackIndex) {
        MLog.e(TAG, "MixTrackIndex:" + mixTrackIndex);
        this.mixTrackIndex = mixTrackIndex;
    }

    /**
     * Writes the same start and end to both limiters at once, rather than storing them for build()
     * as sliceStartTime is.
     */
    public MultipleTrackFileRecordDelayEstimateLinkBuilder setRange(Time startTime, Time endTime) {
        recordRangeLimiter.setStreamRange(startTime, endTime);
        sourceRangeLimiter.setStreamRange(startTime, endTime);
        MLog.e(TAG, "set range, startTime:" + startTime.toString() + ",endTime:" + endTime.toString());
        return this;
    }

    /**
     * Updates the shared Time instance in place; build() reads it once, when it sets the recording
     * offset.
     */
    public MultipleTrackFileRecordDelayEstimateLinkBuilder setSliceStartTime(Time startTime) {
        sliceStartTime.set(startTime);
        MLog.e(TAG, "sliceStartTime:" + sliceStartTime.toString());
        return this;
    }

    /**
     * 动态控制是否启用范围限制节点
     */
    public void setEnabled(boolean enabled) {
        // Applies the same flag to both limiters, so the file and recording branches always get
        // the same setting.
        recordRangeLimiter.setEndOfRangeEnabled(enabled);
        sourceRangeLimiter.setEndOfRangeEnabled(enabled);
    }
}
