/*
 * Re-chunks a PCM audio stream into packages of one fixed byte size, the number of bytes the
 * configured duration takes in the negotiated format. Data enters through the input pin's
 * processPackage, writeToCache copies it into pendingPackage, and each filled package is
 * re-timestamped by timeModifier and sent to the downstream receiver. The output pin can only
 * negotiate after the input pin is connected, and it mirrors that pin's format and buffer count.
 * Prepare, flush, seek and end of stream each reset or drain pendingPackage or timeModifier.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.ByteBufferHelper;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.util.AudioInfoUnitConvertor;
import com.evmevik.core.engine.pipeline.util.AudioMediaPackageTimeModifier;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.Vector;

/**
 * cache package to make sure package size is same with size defined in pin
 */
public class SyncPCMDataCacheProcessor extends AbstractProcessor {

    public static class NodeErrorCode extends AbstractNodeErrorCode {
        /**
         * Error id 1 under ALLOCATOR_ERROR; writeToCache returns it when a running allocator
         * yields no package.
         */
        public static final NodeErrorCode ALLOCATOR_FAILED = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 1);

        public static NodeErrorCode getError() {
            return ALLOCATOR_FAILED;
        }

        public NodeErrorCode(PipelineErrorCode parent, short errorid) {
            // The node part of the code is looked up by this class's name, so every instance
            // shares one node id.
            super(parent, NodeIDProvider.getInstance().getId(SyncPCMDataCacheProcessor.class.getName()), errorid);
        }
    }

    public static class SyncPCMDataCacheProcessorOutputPin extends AbstractProcessorOutputPin {
        public final SyncPCMDataCacheProcessor processor;

        public SyncPCMDataCacheProcessorOutputPin(@NonNull SyncPCMDataCacheProcessor target, int pinIndex) {
            super(target, pinIndex);
            processor = target;
        }

        @Override
        public boolean applyConnection(PackageAllocator allocator, MMediaFormat usedFormat) {
            // The time modifier needs the negotiated format before any package is stamped, so it
            // is set before the base connection is applied.
            processor.setAudioFormat(usedFormat.getAudioFormat());
            return super.applyConnection(allocator, usedFormat);
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            if(!processor.inputPin.isConnected()){
                return 0;
            }
            // Each output buffer holds exactly the bytes for the configured duration in the output
            // format, which fixes the chunk size writeToCache fills to.
            return (int) AudioInfoUnitConvertor.timeToBytes(processor.time, format.getAudioFormat());
        }

        @Override
        public int getBufferCount() {
            if(!processor.inputPin.isConnected()){
                return 0;
            }
            // Output buffering matches the input side, which is fixed at 2.
            return processor.inputPin.getBufferCount();
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            if(!processor.inputPin.isConnected()){
                return NodeConnectedResult.CONNECTED_FAILED;
            }
            // Output formats are validated by the same rules as the input pin, since the data
            // passes through unconverted.
            return processor.inputPin.acceptFormat(format);
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            if(!processor.inputPin.isConnected()){
                return null;
            }
            Vector<MMediaFormat> formats = new Vector<>();
            // Only the format already negotiated upstream is offered, so downstream must take the
            // same PCM format.
            formats.add(processor.inputPin.getNegotiatedFormat());
            return formats;
        }

        public static ErrorCode writePackage(SyncPCMDataCacheProcessorOutputPin target, MediaPackage mp){
            return target.send(mp);
        }

        public final ErrorCode send(MediaPackage output) {
            // Hands the package straight to the connected receiver; from here the receiver owns it
            // and this node does not release it.
            return getConnectedInputPin().getReceiver().receive(output);
        }
    }

    public static class SyncPCMDataCacheProcessorInputPin extends AbstractProcessorInputPin {
        public final SyncPCMDataCacheProcessor processor;

        public SyncPCMDataCacheProcessorInputPin(@NonNull SyncPCMDataCacheProcessor target, int pinIndex) {
            super(target, pinIndex);
            processor = target;
        }

        @Override
        public int getBufferCount() {
            return 2;
        }

        @Override
        public int getBufferSize() {
            // Zero is returned because the input side places no size demand; incoming packages may
            // be any size.
            return 0;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public NodeConnectedResult acceptFormat(@NonNull MMediaFormat format) {
            if (format.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO) {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }
            if (format.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }
            // A PCM format without audio parameters is refused, since chunk sizing and time
            // stamping both depend on it.
            if (format.getAudioFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }
            //need to check other options are ok or failed
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mp) {
            return SyncPCMDataCacheProcessor.handlePackage(processor, mp);
        }
    }

    public final SyncPCMDataCacheProcessorInputPin inputPin = new SyncPCMDataCacheProcessorInputPin(this,0);
    public final SyncPCMDataCacheProcessorOutputPin outputPin = new SyncPCMDataCacheProcessorOutputPin(this,0);

    /**
     * Partly filled output package carried between calls; null when none is open.
     */
    public MediaPackage pendingPackage;
    /**
     * Duration of each output chunk, copied from the constructor argument so later changes to the
     * caller's Time do not affect it.
     */
    public final Time time = Time.fromNanos(0L);

    public final AudioMediaPackageTimeModifier timeModifier = new AudioMediaPackageTimeModifier();

    public SyncPCMDataCacheProcessor(String name, Time time) {
        super(name);
        this.time.set(time);
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int index) {
        if(index ==0){
            return inputPin;
        }else if(index == 1){
            return outputPin;
        }
        return null;
    }

    public final void setAudioFormat(MAudioFormat format){
        timeModifier.setFormat(format);
    }

    public final ErrorCode writeToCache(@NonNull MediaPackage mp){
        try{
            // Counts the input bytes still to copy; the read offset is derived as size minus this
            // remainder.
            int availableInputSize = mp.getSize();
            mp.getBuffer().rewind();
            while(availableInputSize > 0){
                if (pendingPackage == null) {
                    PackageAllocator allocator = outputPin.getAllocator();
                    // A fresh output package is taken only when none is open, and its buffer is
                    // rewound and size zeroed before filling.
                    pendingPackage = allocator.get(-1);
                    if (pendingPackage == null) {
                        // A stopped allocator is treated as a normal shutdown and returns SUCCESS;
                        // only a running allocator that yields nothing is an error. Either way the
                        // remaining input is dropped.
                        return allocator.isRunning() ? NodeErrorCode.getError() : PipelineErrorCode.SUCCESS;
                    }
                    pendingPackage.getBuffer().rewind();
                    pendingPackage.setSize(0);
                }
                // Copies at most the room left in the pending package, taking getFlags() as its
                // target size. Example: target 768 and 1000 input bytes gives one full 768-byte
                // package sent, then 232 bytes held until the next input adds 536 more.
                int targetDataSize = Math.min(availableInputSize, pendingPackage.getFlags() - pendingPackage.getSize());
                ByteBufferHelper.copy(mp.getBuffer(), mp.getSize() - availableInputSize,
                        pendingPackage.getBuffer(), pendingPackage.getSize(), targetDataSize);
                pendingPackage.setSize(pendingPackage.getSize() + targetDataSize);
                availableInputSize -= targetDataSize;
                // Only a package filled to exactly its target size is stamped and sent; a partial
                // one stays pending.
                if(pendingPackage.getSize() == pendingPackage.getFlags()){
                    //package complete
                    timeModifier.process(pendingPackage);
                    ErrorCode error = SyncPCMDataCacheProcessorOutputPin.writePackage(outputPin, pendingPackage);
                    // The reference is cleared before checking the result because the receiver now
                    // owns the package, even when it reports an error.
                    pendingPackage = null;
                    if(!error.isSuccess()){
                        // On a send error the rest of this input is discarded; the finally block
                        // still releases it.
                        return error;
                    }
                }
            }
        }finally {
            // The input package is always released here, on success, error or early return, so
            // callers must not reuse it after this call.
            mp.release();
        }
        return PipelineErrorCode.SUCCESS;
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        if(pendingPackage != null){
            // Any partial chunk from an earlier run is released so stale audio is not sent after a
            // restart.
            pendingPackage.release();
            pendingPackage = null;
        }
        timeModifier.reset();
        return super.doPrepare();
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> inputPins = new Vector<>();
        inputPins.add(inputPin);
        return inputPins;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> outputPins = new Vector<>();
        outputPins.add(outputPin);
        return outputPins;
    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        if(pendingPackage != null){
            // At end of stream the last partial chunk is sent shorter than the target size rather
            // than dropped.
            timeModifier.process(pendingPackage);
            ErrorCode error = SyncPCMDataCacheProcessorOutputPin.writePackage(outputPin, pendingPackage);
            pendingPackage = null;
            if(!error.isSuccess()){
                // A failed send stops end of stream from being passed downstream.
                return false;
            }
        }
        return super.deliverEndOfStream(pinIndex);
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        if(pendingPackage != null){
            // Flush discards the partial chunk, so bytes buffered before the flush never reach the
            // output.
            pendingPackage.release();
            pendingPackage = null;
        }
        return super.deliverFlush(pinIndex);
    }

    @Override
    public boolean deliverSeek(int pinIndex, Time seekTime) {
        // The seek time becomes the time offset for later stamped packages; pendingPackage is left
        // as it is.
        timeModifier.setTimeOffset(seekTime);
        return super.deliverSeek(pinIndex, seekTime);
    }

    public static ErrorCode handlePackage(SyncPCMDataCacheProcessor target, MediaPackage mp) {
        return target.writeToCache(mp);
    }
}
