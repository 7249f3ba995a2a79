/*
 * Base for processors that change a package in place and reuse it as their output. processPackage
 * calls processInPlace and then, depending on the returned code, releases the package, delivers it
 * on the output pin, or leaves it untouched.
 */
package com.evmevik.core.engine.pipeline.processor;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;

public abstract class AbstractProcessorInPlace extends AbstractProcessorWithSharedAllocator {
    /**
     * Both codes wrap SUCCESS, so they pass isSuccess and processPackage must compare by identity;
     * NodeIDProvider gives the ID for this class name, and class indexes 1 and 2 keep them apart.
     */
    public static class ProcessorInPlaceNodeErrorCode extends AbstractNodeErrorCode {
        public static final ProcessorInPlaceNodeErrorCode RELEASE_ON_RETURN = new ProcessorInPlaceNodeErrorCode(PipelineErrorCode.SUCCESS, (short) 1);
        public static final ProcessorInPlaceNodeErrorCode FORWARDED = new ProcessorInPlaceNodeErrorCode(PipelineErrorCode.SUCCESS, (short) 2);

        public ProcessorInPlaceNodeErrorCode(PipelineErrorCode successErrorCode, short classIndex) {
            super(successErrorCode, NodeIDProvider.getInstance().getId(AbstractProcessorInPlace.class.getName()), classIndex);
        }
    }

    public AbstractProcessorInPlace(String name, AllocateRule allocateRule) {
        super(name, allocateRule);
    }

    public abstract ErrorCode processInPlace(MediaPackage mediaPackage);

    @Override
    public ErrorCode processPackage(MediaPackage mediaPackage) {
        ErrorCode errorCode = processInPlace(mediaPackage);
        // A failed package is released here, so processInPlace must not release it again.
        if (!errorCode.isSuccess()) {
            mediaPackage.release();
            return errorCode;
        } else if (errorCode == ProcessorInPlaceNodeErrorCode.FORWARDED) {
            return errorCode;
        } else {
            // A plain success with size 512 is delivered, and the delivery result is returned; a
            // size of 0 or RELEASE_ON_RETURN releases the package and returns the code from
            // processInPlace.
            if (errorCode != ProcessorInPlaceNodeErrorCode.RELEASE_ON_RETURN) {
                if (mediaPackage.getSize() != 0) {
                    return getOutputPin().deliverPackage(mediaPackage);
                }
            }
            mediaPackage.release();
            return errorCode;
        }
    }

    public static class AbstractProcessorInPlaceInputPin extends AbstractProcessorWithSharedAllocatorInputPin {
        public AbstractProcessorInPlaceInputPin(@NonNull AbstractProcessorWithSharedAllocator processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }

    public static class AbstractProcessorInPlaceOutputPin extends AbstractProcessorWithSharedAllocatorOutputPin {
        public AbstractProcessorInPlaceOutputPin(@NonNull AbstractProcessorWithSharedAllocator processor, int pinIndex) {
            super(processor, pinIndex);
        }
    }
}
