/*
 * Base for processors with one input and one output pin, where the output side reuses what the
 * input side negotiated. The input pin accepts any format, and the output pin offers and checks
 * against only the input's negotiated format. allocateRule decides where buffers come from. With
 * DOWN_STREAM the input pin builds a DelegationAllocator tied to the output pin, and the output
 * accepts any allocator. With UP_STREAM the input builds none, and the output refuses other
 * allocators and hands out the input pin's own. Packages arriving at the input pin go to
 * processPackage, and subclasses send results through deliverPackage.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.allocator.DelegationAllocator;

import java.util.Objects;
import java.util.Vector;

public abstract class AbstractProcessorWithSharedAllocator extends AbstractProcessor {
    public enum AllocateRule {
        UP_STREAM,
        DOWN_STREAM
    }

    /**
     * Both pins are created once in the constructor and never replaced.
     */
    public final AbstractProcessorWithSharedAllocatorInputPin inputPin;
    public final AbstractProcessorWithSharedAllocatorOutputPin outputPin;
    public final AllocateRule allocateRule;

    public static class AbstractProcessorWithSharedAllocatorOutputPin extends AbstractProcessorOutputPin {
        public final AbstractProcessorWithSharedAllocator owner;

        public AbstractProcessorWithSharedAllocatorOutputPin(@NonNull AbstractProcessorWithSharedAllocator processor, int pinIndex) {
            super(processor, pinIndex);
            this.owner = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // No formats are offered until the input side is connected.
            if (!AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).isConnected()) {
                return null;
            }
            Vector<MMediaFormat> formats = new Vector();
            // The single offered format is built from the input pin's negotiated format.
            formats.add(new MMediaFormat(AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).getNegotiatedFormat()));
            return formats;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            // The offered format is judged only against the input's negotiated format.
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(MediaFormatMatcher.compare(format, AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).getNegotiatedFormat()));
        }

        @Override
        public final boolean isAllocatorCompatible(PackageAllocator allocator) {
            // Any allocator is accepted only under DOWN_STREAM; under UP_STREAM every one is
            // refused.
            if (AbstractProcessorWithSharedAllocator.getAllocateRuleOf(this.owner) == AllocateRule.DOWN_STREAM) {
                return true;
            }
            return false;
        }

        @Override
        public PackageAllocator createAllocator() {
            // The output hands out the input pin's allocator, so packages pass through without
            // copying into new buffers; before the input connects it hands out none.
            if (AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).isConnected()) {
                return AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).getAllocator();
            }
            return null;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat finalFormat) {
            if (!AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).isConnected()) {
                return 0;
            }
            // The size reported here is the input allocator's buffer count, and it is 0 while the
            // input is unconnected.
            return AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).getAllocator().getBufferCount();
        }

        /**
         * @return AbstractProcessorInputPin 返回的 allocator 的 availableCount
         */
        @Override
        public int getBufferCount() {
            if (!AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).isConnected()) {
                return 0;
            }
            // 0 while the input is unconnected; otherwise the input allocator's available count.
            return AbstractProcessorWithSharedAllocator.getInputPinOf(this.owner).getAllocator().getAvailableCount();
        }

        public ErrorCode deliverPackage(MediaPackage packet) {
            // Neither the connection nor the receiver is checked, so callers must only deliver on
            // a connected output.
            return getConnectedInputPin().getReceiver().receive(packet);
        }
    }

    public static class AbstractProcessorWithSharedAllocatorInputPin extends AbstractProcessorInputPin {
        public final AbstractProcessorWithSharedAllocator owner;

        public AbstractProcessorWithSharedAllocatorInputPin(@NonNull AbstractProcessorWithSharedAllocator processor, int pinIndex) {
            super(processor, pinIndex);
            this.owner = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Offers no format list of its own; acceptFormat below takes any format.
            return null;
        }

        @Override
        public int getBufferCount() {
            // Asks for one buffer and a size of 0 during negotiation.
            return 1;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat) {
            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public final PackageAllocator createAllocator(MMediaFormat finalFormat) {
            // Only DOWN_STREAM creates an allocator here; under UP_STREAM this pin returns null.
            if (AbstractProcessorWithSharedAllocator.getAllocateRuleOf(this.owner) != AllocateRule.DOWN_STREAM) {
                return null;
            }
            DelegationAllocator allocator = new DelegationAllocator();
            // The delegation allocator is given this processor's output pin.
            allocator.setOutputPin(AbstractProcessorWithSharedAllocator.getOutputPinOf(this.owner));
            return allocator;
        }

        @Override
        public ErrorCode processPackage(MediaPackage packet) {
            // Every package received on this pin goes straight to the owning processor.
            return this.owner.processPackage(packet);
        }
    }

    /**
     * Called from the base constructor, before the subclass constructor body runs, so an override
     * cannot rely on subclass fields.
     */
    public abstract AbstractProcessorWithSharedAllocatorInputPin createInputPin();

    public abstract AbstractProcessorWithSharedAllocatorOutputPin createOutputPin();

    public AbstractProcessorWithSharedAllocator(String name, AllocateRule allocateRule) {
        super(name);
        // Checked and assigned before the pins are created, so the rule is in place before any pin
        // method reads it.
        this.allocateRule = Objects.requireNonNull(allocateRule, "allocateRule is null");
        this.inputPin = createInputPin();
        this.outputPin = createOutputPin();
    }

    public static AllocateRule getAllocateRuleOf(AbstractProcessorWithSharedAllocator processor) {
        return processor.allocateRule;
    }

    public static AbstractProcessorWithSharedAllocatorOutputPin getOutputPinOf(AbstractProcessorWithSharedAllocator processor) {
        return processor.outputPin;
    }

    public static AbstractProcessorWithSharedAllocatorInputPin getInputPinOf(AbstractProcessorWithSharedAllocator processor) {
        return processor.inputPin;
    }

    public abstract ErrorCode processPackage(MediaPackage mediaPackage);

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public Pin getPin(int index) {
        // Index 0 is the input pin and 1 is the output pin; any other index returns null.
        switch (index) {
            case 0:
                return this.inputPin;
            case 1:
                return this.outputPin;
            default:
                return null;
        }
    }

    public AbstractProcessorWithSharedAllocatorInputPin getInputPin() {
        return this.inputPin;
    }

    public AbstractProcessorWithSharedAllocatorOutputPin getOutputPin() {
        return this.outputPin;
    }

    @Override
    public final Vector<AbstractProcessorInputPin> getInputPins() {
        // A new single-element Vector is built on each call, so changes to it do not reach the
        // node.
        Vector<AbstractProcessorInputPin> list = new Vector();
        list.add(this.inputPin);
        return list;
    }

    @Override
    public final Vector<AbstractProcessorOutputPin> getOutputPins() {
        // Same as getInputPins, with the single output pin.
        Vector<AbstractProcessorOutputPin> list = new Vector();
        list.add(this.outputPin);
        return list;
    }
}
