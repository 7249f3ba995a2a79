/*
 * Applies a limiter in place to every packet, with no enable switch. doPrepare initialises the
 * limiter with audioFormat, and doStop flushes and then releases it; doRelease does nothing
 * further. Each packet is read from position zero, and the limiter's return value sets how many
 * bytes remain valid.
 */
package com.evmevik.core.engine.syncprocessor;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.AudioLimiter;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

public class LimitProcessor extends BaseProcessor {

    public MAudioFormat audioFormat;
    public AudioLimiter limiter;

    @Override
    public ErrorCode doPrepare() {
        if (!limiter.init(audioFormat)) {
            return ProcessErrorCode.getLimitError();
        }
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doRelease() {
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        limiter.flush();
        limiter.release();
        return super.doStop(latch);
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        packet.getBuffer().rewind();
        // The current limit is the input length. A non-negative result becomes the new limit and
        // position, and a negative one aborts the packet with a ProcessException.
        int code = limiter.processFloat(packet.getBuffer(), packet.getBuffer().limit());
        if (code < 0) {
            throw new Processor.ProcessException("limit process error! code=" + code);
        }
        packet.getBuffer().limit(code);
        packet.getBuffer().position(packet.getBuffer().limit());
        return packet;
    }

    /**
     * Protected, so instances come from subclasses or from code in this package.
     */
    protected LimitProcessor() {
        super(null);
    }

    /**
     * Holds the one init-failure code, internal value 1, under the id registered for this class
     * name.
     */
    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        public static final ProcessErrorCode limitError = new ProcessErrorCode((short) 1);

        public ProcessErrorCode(short internalErrorCode) {
            super(ProcessorIdProvider.getInstance()
                    .getProcessorId(LimitProcessor.class.getName()), internalErrorCode, (short) 0);
        }

        public static ProcessErrorCode getLimitError() {
            return limitError;
        }
    }
}
