/*
 * Connects three caller-supplied nodes in a graph so data flows source, then synchronizer, then
 * muxer, with no decoding or encoding node between them. The setters fill the public fields and
 * return the builder for chaining, and all four fields must be set before build. build takes the
 * first unconnected pin of the needed kind on each node and links the pins through the graph. It
 * stops at the first problem and returns a LinkBuiltErrorCode naming it, or the shared
 * LinkBuiltErrorCode.INSTANCE when both links succeed.
 */
package com.evmevik.sdk.links.transcode.builders;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.NodeGraph;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.processor.TimestampSynchronizeProcessor;
import com.evmevik.core.engine.pipeline.renderer.MediaMuxRenderer;
import com.evmevik.core.engine.pipeline.source.AbstractMediaExtractSource;
import com.evmevik.core.engine.pipeline.util.PinHelper;
import com.evmevik.sdk.errors.LinkBuiltErrorCode;

import java.util.Vector;

public class AudioMuxLinkBuilder {
    public AbstractMediaExtractSource source;
    public TimestampSynchronizeProcessor synchronizer;
    public MediaMuxRenderer muxer;
    public NodeGraph graph;
    //source->synchronizer->muxer


    /**
     * @return builderErrorCode
     */
    public LinkBuiltErrorCode build(){
        // Only free output pins are considered, so a source whose outputs are already linked
        // yields an empty list. In this method -2 marks a missing output pin and -1 a missing
        // input pin.
        Vector<Pin.AbstractOutputPin> sourceOutputPins=PinHelper.getOutputPins(source, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if(sourceOutputPins.isEmpty()){
            return new LinkBuiltErrorCode(this.getClass(), source, (short) -2);
        }

        Pin.AbstractOutputPin source2OutputPin = sourceOutputPins.get(0);

        Vector<Pin.AbstractInputPin> synchronizerInputPins = PinHelper.getInputPins(synchronizer, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if(synchronizerInputPins.isEmpty()){
            return new LinkBuiltErrorCode(this.getClass(), synchronizer, (short) -1);
        }
        // If this link fails, nothing has been attached yet. The error carries both pins and the
        // graph's result.
        NodeConnectedResult connectedResult = graph.connectPins(source2OutputPin, synchronizerInputPins.get(0));
        if(!NodeConnectedResult.isConnectSuccess(connectedResult)){
            return new LinkBuiltErrorCode(this.getClass(),source2OutputPin, synchronizerInputPins.get(0), connectedResult);
        }

        Pin.AbstractInputPin encoderInputPin = synchronizerInputPins.get(0);

        // The synchronizer pairs each input pin with an output pin. Data entering on the chosen
        // input leaves on its matching output, and that output is the pin wired onward to the
        // muxer.
        Pin.AbstractOutputPin synchronizerOutputPin= synchronizer.getPairedOutputPin(encoderInputPin);

        Vector<Pin.AbstractInputPin> muxerInputPins = PinHelper.getInputPins(muxer, PinHelper.PinConnectedType.PIN_NOT_CONNECTED);
        if(muxerInputPins.isEmpty()){
            return new LinkBuiltErrorCode(this.getClass(), muxer, (short) -1);
        }
        Pin.AbstractInputPin muxerInputPin = muxerInputPins.get(0);

        // A failure here returns without disconnecting the source-to-synchronizer link made above,
        // so the graph keeps that half of the chain.
        connectedResult = graph.connectPins(synchronizerOutputPin, muxerInputPin);
        if(!NodeConnectedResult.isConnectSuccess(connectedResult)){
            return new LinkBuiltErrorCode(this.getClass(),synchronizerOutputPin, muxerInputPin, connectedResult);
        }

        return LinkBuiltErrorCode.INSTANCE;
    }

    public AudioMuxLinkBuilder setSource(@NonNull AbstractMediaExtractSource source) {
        this.source = source;
        return this;
    }

    public AudioMuxLinkBuilder setMuxer(MediaMuxRenderer muxer) {
        this.muxer = muxer;
        return this;
    }

    public AudioMuxLinkBuilder setGraph(@NonNull NodeGraph graph) {
        this.graph = graph;
        return this;
    }

    public AudioMuxLinkBuilder setSynchronizer(@NonNull TimestampSynchronizeProcessor synchronizer) {
        this.synchronizer = synchronizer;
        return this;
    }
}
