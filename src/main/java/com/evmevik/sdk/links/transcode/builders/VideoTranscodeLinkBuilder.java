/*
 * Builds a video re-encoding chain inside a caller's graph: source, a decoder with a frame-rate
 * cap, a frame buffer cache, an on-screen window node, an encoder, an optional timestamp
 * synchronizer and the muxer. Source, muxer, graph and configuration come from the fluent setters
 * and must be set before build. The configuration supplies the decoder's frame-rate cap, the
 * cache's width and height, and the encoder's settings. build creates each intermediate node
 * itself, prepares it and connects it to the previous node. It returns a LinkBuiltErrorCode at the
 * first failed prepare or connection, or LinkBuiltErrorCode.INSTANCE once the whole chain is
 * linked.
 */
package com.evmevik.sdk.links.transcode.builders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evmevik.core.engine.media.gles.egl.SharedEglContextProvider;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.ImageScaleType;
import com.evmevik.core.engine.pipeline.processor.AsyncMediaCodecSurfaceEncodeProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncOnScreenWindowProcessor;
import com.evmevik.core.engine.pipeline.processor.AsyncVideoDecodeFpsLimitProcessor;
import com.evmevik.core.engine.pipeline.processor.FrameBufferObjectCacheProcessor;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

import java.util.Vector;

public class VideoTranscodeLinkBuilder {
    public AbstractMediaExtractSource source;
    public MediaMuxRenderer muxer;
    public NodeGraph graph;
    public VideoConfiguration configuration;
    /**
     * This field is optional. When it is null, build links the encoder straight to the muxer.
     */
    @Nullable
    public TimestampSynchronizeProcessor synchronizer;

    public LinkBuiltErrorCode build(){
        ErrorCode errorCode;
        NodeConnectedResult connectedResult;
        // The decoder, cache and window node each receive the same shared EGL context from
        // SharedEglContextProvider, so they work in one context share group.
        AsyncVideoDecodeFpsLimitProcessor decoder = new AsyncVideoDecodeFpsLimitProcessor("VideoTranscodeDecoder", SharedEglContextProvider.getSharedContext());
        // Each node is prepared before it is connected. A prepare failure is returned wrapped as
        // is, and nodes created and linked earlier in this call are left in the graph.
        errorCode = decoder.prepare();
        if(!errorCode.isSuccess()){
            return new LinkBuiltErrorCode(errorCode);
        }
        // The decoder's output rate is limited to the configured frame rate.
        decoder.setMaxFps(configuration.getFrameRate());
        graph.isNodeReady(decoder);
        connectedResult = graph.connectNodes(source, decoder);
        if(!NodeConnectedResult.isConnectSuccess(connectedResult)){
            return new LinkBuiltErrorCode(this.getClass(), source, decoder, connectedResult);
        }


        // The cache's frame size comes from the configured output width and height.
        FrameBufferObjectCacheProcessor cache = new FrameBufferObjectCacheProcessor("VideoTranscodeFrameBufferObject", configuration.getWidth(), configuration.getHeight(), 25, 24, SharedEglContextProvider.getSharedContext());

        errorCode = cache.prepare();
        if(!errorCode.isSuccess()){
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(cache);

        connectedResult = graph.connectNodes(decoder, cache);
        if(!NodeConnectedResult.isConnectSuccess(connectedResult)){
            return new LinkBuiltErrorCode(this.getClass(),decoder,cache, connectedResult);
        }

        cache.setScaleType(ImageScaleType.KEEP_ASPECT,0);

        AsyncOnScreenWindowProcessor onScreenWindowProcessor = new AsyncOnScreenWindowProcessor("VideoTranscodeOnScreenWindow", SharedEglContextProvider.getSharedContext(), true);
        errorCode = onScreenWindowProcessor.prepare();
        if(!errorCode.isSuccess()){
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(onScreenWindowProcessor);

        connectedResult = graph.connectNodes(cache, onScreenWindowProcessor);
        if(!NodeConnectedResult.isConnectSuccess(connectedResult)){
            return new LinkBuiltErrorCode(this.getClass(),cache, onScreenWindowProcessor, connectedResult);
        }



        // The encoder is built from the same configuration object, so its settings follow the
        // values used for the decoder cap and the cache size above.
        AsyncMediaCodecSurfaceEncodeProcessor encoder = new AsyncMediaCodecSurfaceEncodeProcessor("VideoTranscodeEncoder", configuration, true);
        errorCode = encoder.prepare();
        if(!errorCode.isSuccess()){
            return new LinkBuiltErrorCode(errorCode);
        }
        graph.isNodeReady(encoder);

        connectedResult = graph.connectNodes(onScreenWindowProcessor, encoder);
        if(!NodeConnectedResult.isConnectSuccess(connectedResult)){
            return new LinkBuiltErrorCode(this.getClass(),onScreenWindowProcessor, encoder, connectedResult);
        }

        // Only unconnected encoder outputs are taken. -2 signals no free output pin, and -1 below
        // signals no free input pin on the synchronizer or muxer.
        Vector<Pin.AbstractOutputPin> outputPins = PinHelper.getOutputPins(encoder, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if(outputPins.isEmpty()){
            return new LinkBuiltErrorCode(this.getClass(), encoder, (short) -2);
        }
        Pin.AbstractOutputPin encoderOutputPin = outputPins.get(0);
        // With a synchronizer, the encoder feeds the synchronizer's first free input.
        // encoderOutputPin is then replaced by the synchronizer output paired with that input, so
        // the muxer step below links whichever pin ends the chain.
        if(synchronizer!=null){
            Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(synchronizer, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
            if(inputPins.isEmpty()){
                return new LinkBuiltErrorCode(this.getClass(), synchronizer, (short) -1);
            }

            connectedResult = graph.connectPins(encoderOutputPin, inputPins.get(0));
            if(!NodeConnectedResult.isConnectSuccess(connectedResult)){
                return new LinkBuiltErrorCode(this.getClass(), encoderOutputPin, inputPins.get(0), connectedResult);
            }

            encoderOutputPin = synchronizer.getPairedOutputPin(inputPins.get(0));
        }

        // This lookup runs whether or not a synchronizer is present. The name inputPins can be
        // reused because the earlier one exists only inside the if block.
        Vector<Pin.AbstractInputPin> inputPins = PinHelper.getInputPins(muxer, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if(inputPins.isEmpty()){
            return new LinkBuiltErrorCode(this.getClass(), muxer, (short) -1);
        }

        connectedResult = graph.connectPins(encoderOutputPin, inputPins.get(0));
        if(!NodeConnectedResult.isConnectSuccess(connectedResult)){
            return new LinkBuiltErrorCode(this.getClass(), encoderOutputPin, inputPins.get(0), connectedResult);
        }


        return LinkBuiltErrorCode.INSTANCE;
    }

    public VideoTranscodeLinkBuilder setSource(@NonNull AbstractMediaExtractSource source) {
        this.source = source;
        return this;
    }

    public VideoTranscodeLinkBuilder setMuxer(@NonNull MediaMuxRenderer muxer) {
        this.muxer = muxer;
        return this;
    }

    public VideoTranscodeLinkBuilder setGraph(@NonNull NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public VideoTranscodeLinkBuilder setSynchronizer(@Nullable TimestampSynchronizeProcessor synchronizer) {
        this.synchronizer = synchronizer;
        return this;
    }

    public VideoTranscodeLinkBuilder setConfiguration(@NonNull VideoConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }
}
