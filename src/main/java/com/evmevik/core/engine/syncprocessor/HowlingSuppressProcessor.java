/*
 * Runs howling suppression in place on the packet buffer while enabled. The constructor builds the
 * suppressor once from the remote processor configuration. doPrepare initialises it with
 * audioFormat, and doStop flushes and then releases it, so doProcess relies on a successful
 * doPrepare.
 */
package com.evmevik.core.engine.syncprocessor;

import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.HowlingSuppressConfig;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.effect.HowlingSuppressor;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.HowlingSuppressionController;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.AbstractProcessErrorCode;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;
import com.evmevik.core.engine.syncprocessor.constant.ProcessorIdProvider;

public class HowlingSuppressProcessor extends BaseProcessor
        implements HowlingSuppressionController {

    public final HowlingSuppressor suppressor;
    /**
     * Toggled through setEnabled; volatile so doProcess sees the latest value on the next packet.
     */
    public volatile boolean enabled;

    public final MAudioFormat audioFormat;

    public HowlingSuppressProcessor(MAudioFormat audioFormat) {
        super("HowlingSuppressControlProcessor");
        this.audioFormat = audioFormat;
        // The remote configuration is read at construction, so later changes to it do not reach
        // this instance. The five tuning values are copied field by field into the suppressor's
        // own config.
        HowlingSuppressConfig config = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getHowlingSuppressConfig();
        HowlingSuppressor.Config c = new HowlingSuppressor.Config();
        c.ptpr = config.getPtpr();
        c.papr = config.getPapr();
        c.pnpr = config.getPnpr();
        c.ipmpLength = config.getIpmpLength();
        c.ipmp = config.getIpmp();
        suppressor = new HowlingSuppressor(c);
    }

    @Override
    public ErrorCode doPrepare() {
        if (!suppressor.init(audioFormat)) {
            return ProcessErrorCode.getHowlingError();
        }
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        suppressor.flush();
        suppressor.release();
        return super.doStop(latch);
    }

    @Override
    public void setEnabled(boolean enabled) {
        MLog.e("HowlingSuppressProcessor", "setEnabled: " + enabled);
        this.enabled = enabled;
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        if (enabled) {
            packet.getBuffer().rewind();
            // Works over the bytes up to the current limit. A non-negative return becomes the new
            // limit and the position moves to it, which leaves the buffer in the same written
            // state the other stages leave. A negative return becomes a ProcessException.
            int code = suppressor.process(packet.getBuffer(),
                    packet.getBuffer().limit());
            if (code < 0) {
                throw new Processor.ProcessException("howling suppress precess error! code=" + code);
            }
            packet.getBuffer().limit(code);
            packet.getBuffer().position(packet.getBuffer().limit());
        }
        return packet;
    }

    /**
     * A single error for a failed suppressor init: internal code 1 under the processor id for this
     * class name.
     */
    public static final class ProcessErrorCode extends AbstractProcessErrorCode {

        public static final ProcessErrorCode howlingError = new ProcessErrorCode((short) 1);

        public ProcessErrorCode(short internalErrorCode) {
            super(ProcessorIdProvider.getInstance()
                    .getProcessorId(HowlingSuppressProcessor.class.getName()), internalErrorCode, (short) 0);
        }

        public static ProcessErrorCode getHowlingError() {
            return howlingError;
        }
    }
}
