/*
 * Scales each packet's audio in place by one amplitude factor through AudioAmplitudeModifier. The
 * factor starts at 1 and can be changed at any time with setAmplitudeScale, and doProcess reads it
 * for each packet.
 */
package com.evmevik.core.engine.syncprocessor;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.utils.AudioAmplitudeModifier;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AmplitudeModifierConfig;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;

/**
 * 通过乘以放大因子调整音频采样，来增加音域强度。
 */
public class AmplitudeModifyProcessor extends BaseProcessor implements AmplitudeModifierConfig {


    public final AudioAmplitudeModifier modifier;
    /**
     * Volatile so a scale set from another thread is used by the next packet.
     */
    public volatile float amplitude;

    public AmplitudeModifyProcessor() {
        super("AmplitudeModifyProcessor");
        this.modifier = new AudioAmplitudeModifier();
        this.amplitude = 1f;
    }

    @Override
    public ErrorCode doPrepare() {
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        packet.getBuffer().rewind();
        // The buffer is rewound and its limit passed as the byte length, so the whole filled part
        // is scaled; a false result aborts the packet with a ProcessException.
        boolean success = modifier.modifyFloatByteBuffer(packet.getBuffer(), amplitude, packet.getBuffer().limit());
        if (!success) {
            throw new Processor.ProcessException("amplitude modifier process error!");
        }
        packet.getBuffer().position(packet.getBuffer().limit());
        return packet;
    }

    @Override
    public void setAmplitudeScale(float amplitudeScales) {
        MLog.e(getName(), "setAmplitude: " + amplitudeScales);
        this.amplitude = amplitudeScales;
    }
}
