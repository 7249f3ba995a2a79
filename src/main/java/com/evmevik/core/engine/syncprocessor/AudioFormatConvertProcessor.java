/*
 * Converts each audio packet to the format given at construction, replacing both the packet's
 * format and its buffer with what AudioFormatConvertor.convert returns. The convertor is created
 * in doPrepare and released in doStop, so doProcess needs a prepare before it; doRelease does
 * nothing.
 */
package com.evmevik.core.engine.syncprocessor;

import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.format.AudioFormatConvertor;
import com.evmevik.core.engine.media.audio.utils.BiResult;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;
import com.evmevik.core.engine.syncprocessor.base.BaseProcessor;
import com.evmevik.core.engine.syncprocessor.base.ExternalDataPacket;
import com.evmevik.core.engine.syncprocessor.base.Processor;

import java.nio.ByteBuffer;

public class AudioFormatConvertProcessor extends BaseProcessor {

    public final MAudioFormat format;

    public AudioFormatConvertor convertor;

    public AudioFormatConvertProcessor(String name, MAudioFormat format) {
        super(name);
        this.format = format;
    }

    @Override
    public ErrorCode doPrepare() {
        convertor = new AudioFormatConvertor(format);
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doRelease() {
        return ProcessorErrorCode.DEFAULT;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch callback) {
        convertor.release();
        return super.doStop(callback);
    }

    @Override
    public ExternalDataPacket doProcess(ExternalDataPacket packet) throws Processor.ProcessException {
        // convert returns the new format as first and the new buffer as second, which are cast
        // back to MAudioFormat and ByteBuffer.
        BiResult result = convertor.convert(packet.getAudioFormat(), packet.getBuffer());
        packet.setAudioFormat((MAudioFormat) result.first);
        packet.setBuffer((ByteBuffer) result.second);
        return packet;
    }

}
