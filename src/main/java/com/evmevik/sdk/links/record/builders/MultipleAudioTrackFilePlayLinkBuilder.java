/*
 * Builds a playback chain for a file whose extractor must expose exactly two unconnected audio
 * outputs. Each output gets its own decoder, and both decoders feed one stream switcher, which
 * passes on the track chosen by audioTrackIndex. After the switcher the stream runs through a
 * range limiter, a conversion to float PCM, the capo processor and finally the renderer. Each
 * fixed node is prepared and handed to graph.isNodeReady before it is connected, and the first
 * failing step ends build with its error code. setGraph and setFilePath must be called before
 * build, and the getters expose the nodes only through their control interfaces.
 */
package com.evmevik.sdk.links.record.builders;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioCapoController;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamInfoListProvider;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamRangeLimiter;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamSwitcher;
import com.evmevik.core.engine.pipeline.processor.AbstractProcessorWithSharedAllocator;
import com.evmevik.core.engine.pipeline.processor.AudioCapoProcessor;
import com.evmevik.core.engine.pipeline.processor.AudioStreamSwitchProcessor;
import com.evmevik.core.engine.pipeline.processor.StreamRangeLimitProcessor;
import com.evmevik.core.engine.pipeline.renderer.AudioRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.source.CommonMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;
import com.evmevik.sdk.links.LinkUtils;
import com.evmevik.sdk.links.helpers.AudioDecodeProcessorConnectHelper;
import com.evmevik.sdk.links.helpers.AudioLinkAutoConstructor;
import com.evmevik.sdk.links.helpers.NodeConnectHelperResultHolder;
import com.evmevik.sdk.links.helpers.PCMProcessorConnectHelper;

import java.util.Vector;

/**
 * The nodes are final fields created with the builder, so a second build call works on the same
 * node objects rather than new ones.
 */
public class MultipleAudioTrackFilePlayLinkBuilder {

    /**
     * Dereferenced by build as soon as the source has prepared, so it must be non-null by then.
     */
    public NodeGraph graph;
    public final CommonMediaExtractSource extractSource =
            new CommonMediaExtractSource("MultipleAudioTrackLinkextractor",
                    false, AbstractMediaExtractSource.ExtractMode.ONLY_AUDIO);



    public final AudioStreamSwitchProcessor streamSwitcher =
            new AudioStreamSwitchProcessor("MultipleAudioTrackLinkAudioStreamSwitcher");


    public final AudioCapoProcessor capoProcessor =
            new AudioCapoProcessor("MultipleAudioTrackLinkcapo",
                    false);


    public final AudioRenderer renderer =
            new AudioRenderer("MultipleAudioTrackLinkRenderer");


    /**
     * Created with the UP_STREAM rule of its shared-allocator base class and placed after the
     * switcher, so its limits apply to the selected stream only.
     */
    public final StreamRangeLimitProcessor rangeLimiter = new StreamRangeLimitProcessor("MultipleAudioTrackLinkStreamRangeLimiter",
            AbstractProcessorWithSharedAllocator.AllocateRule.UP_STREAM);

    public String filePath;

    /**
     * Handed to switchStream before the switcher is prepared; the switcher later gets one decoder
     * input per extractor output.
     */
    public int audioTrackIndex;

    /**
     * Returns either the first failure or, on success, the result of the final capo-to-renderer
     * connection; nodes already wired before a failure stay in the graph.
     */
    public LinkBuiltErrorCode build() {
        extractSource.setFilePath(filePath);
        ErrorCode errorCode = extractSource.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        // Only pins that are still unconnected are counted, so a source that was partly wired
        // beforehand fails the two-track check below.
        Vector<Pin.AbstractOutputPin> audioOutputs0 = PinHelper.getOutputPins(extractSource, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        // the source must expose exactly two audio tracks
        if (audioOutputs0.size() != 2) {
            return new LinkBuiltErrorCode(getClass(), extractSource
                    , (short) -4);
        }
        graph.isNodeReady(extractSource);


        streamSwitcher.switchStream(audioTrackIndex);
        errorCode = streamSwitcher.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(streamSwitcher);



        // Decoder i is named with i as its suffix, for example MultipleAudioTrackLinkAudioDecoder0
        // and MultipleAudioTrackLinkAudioDecoder1, and each decoder is connected to the same
        // switcher.
        for (int i = 0; i < audioOutputs0.size(); i++) {
            Pin.AbstractOutputPin audioOutputPin0 = audioOutputs0.get(i);
            NodeConnectHelperResultHolder audioDecodeResultHolder =
                    AudioDecodeProcessorConnectHelper.connectAudioDecoderToPin(graph,
                            audioOutputPin0, "MultipleAudioTrackLinkAudioDecoder" + i);
            if (!audioDecodeResultHolder.getError().isSuccess()) {
                return audioDecodeResultHolder.getError();
            }
            NodeConnectedResult connectedResult = graph.connectNodes(audioDecodeResultHolder.getNode(),
                    streamSwitcher);
            if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
                return new LinkBuiltErrorCode(getClass(),
                        audioDecodeResultHolder.getNode(), streamSwitcher, connectedResult);
            }
        }

        errorCode = rangeLimiter.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(rangeLimiter);
        NodeConnectedResult connectedResult = graph.connectNodes(streamSwitcher, rangeLimiter);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(),
                    streamSwitcher, rangeLimiter, connectedResult);
        }


        // Inserts a conversion to PCM_FLOAT after the range limiter; holder.getNode() is the new
        // tail that the capo must be connected to.
        NodeConnectHelperResultHolder holder = PCMProcessorConnectHelper.convertSampleNode(graph,
                rangeLimiter,
                MAudioFormat.BitPerSample.PCM_FLOAT, "MultipleAudioTrackLink");
        if (!holder.getError().isSuccess()) {
            return holder.getError();
        }
        errorCode = capoProcessor.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(capoProcessor);
        connectedResult = graph.connectNodes(holder.getNode(), capoProcessor);
        if (!NodeConnectedResult.isConnectSuccess(connectedResult)) {
            return new LinkBuiltErrorCode(getClass(), holder.getNode(), capoProcessor, connectedResult);
        }

        // The minimum cache period is set before prepare so that prepare sees it.
        renderer.setMinCachePeriod(LinkUtils.getLongInterval());
        errorCode = renderer.prepare();
        if (!errorCode.isSuccess()) {
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(renderer);
        // The auto constructor performs the last capo-to-renderer connection, and its result is
        // returned as the result of build.
        AudioLinkAutoConstructor constructor =
                new AudioLinkAutoConstructor(graph, "MultipleAudioTrackLink");


        return constructor.connectNodes(capoProcessor, renderer);
    }


    public AmplitudeModifierConfig getRenderer() {
        return renderer;
    }


    public AudioCapoController getCapoController() {
        return capoProcessor;
    }


    public StreamInfoListProvider getExtractSource() {
        return extractSource;
    }

    public StreamRangeLimiter getRangeLimiter() {
        return rangeLimiter;
    }

    public StreamSwitcher getStreamSwitcher() {
        return streamSwitcher;
    }

    /**
     * Each setter returns this so the builder can be configured in one chained expression before
     * build.
     */
    public MultipleAudioTrackFilePlayLinkBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public MultipleAudioTrackFilePlayLinkBuilder setGraph(NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public MultipleAudioTrackFilePlayLinkBuilder setAudioTrackIndex(int audioTrackIndex) {
        this.audioTrackIndex = audioTrackIndex;
        return this;
    }
}
