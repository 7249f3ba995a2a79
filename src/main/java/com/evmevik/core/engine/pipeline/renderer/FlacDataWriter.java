/*
 * Writes mono 16-bit PCM audio packages to a FLAC file at outputPath through a FlacAudioEncoder.
 * The single input pin accepts only that format, prepares the encoder with the negotiated format
 * when a connection completes, passes each package to writeSample, and calls finishEncoder from
 * canReceive. Any encoder failure is stored in errorCode as a NodeErrorCode and stays there, so
 * every later writeSample returns it without encoding.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.encoder.FlacAudioEncoder;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.PushModeInputPin;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

public class FlacDataWriter extends AbstractRenderer
{
    public final FlacDataWriterInputPin inputPin;
    public final FlacAudioEncoder encoder;

    public final String outputPath;

    /**
     * Set by prepareEncoder from the negotiated format; writeSample uses their product as the byte
     * size of one sample frame.
     */
    public int bytesPerSample;
    public int channelCount;

    /**
     * Sticky error: once a prepare, write or finish fails, writeSample returns this for every
     * later package.
     */
    public ErrorCode errorCode = PipelineErrorCode.SUCCESS;

    public FlacDataWriter(@NonNull String name, @NonNull String outputPath)
    {
        super(name);

        inputPin = new FlacDataWriterInputPin(this);
        encoder = new FlacAudioEncoder();

        this.outputPath = outputPath;
    }

    @Override
    public Pin getPin(int index)
    {
        // There is only one pin, so the index is ignored.
        return inputPin;
    }

    /**
     * Called from the pin's canReceive, whose answer is this result; on failure the error is also
     * stored in errorCode.
     */
    public final boolean finishEncoder()
    {
        MediaErrorCode errorCode = encoder.finish();
        if (errorCode.isNone())
        {
            return true;
        }

        this.errorCode = NodeErrorCode.fromMediaError(errorCode);

        MLog.error("FlacDataWriter", "finish FlacAudioEncoder error: " + errorCode.getCode());

        return false;
    }

    public final ErrorCode writeSample(MediaPackage inputPackage)
    {
        try
        {
            if (!errorCode.isSuccess())
            {
                return errorCode;
            }

            // Frame count from byte size, e.g. mono data at 2 bytes per sample gives 2 bytes per
            // frame, so a 4096-byte package is 2048 samples.
            int samplesCount = inputPackage.getSize() / (bytesPerSample * channelCount);
            // The buffer is rewound before encoding so the encoder reads from the start of the
            // package.
            ByteBuffer buffer = inputPackage.getBuffer();
            ((Buffer) buffer).rewind();

            MediaErrorCode encoderErrorCode = encoder.writeSampleData(buffer, samplesCount);
            if (!encoderErrorCode.isNone())
            {
                this.errorCode = NodeErrorCode.fromMediaError(encoderErrorCode);
                MLog.error("FlacDataWriter", "writeSampleData failed: " + encoderErrorCode.getCode());
            }

            // SUCCESS unless this call or an earlier one failed.
            return this.errorCode;
        }
        finally
        {
            // Released on every path, including the early return for a stored error.
            inputPackage.release();
        }
    }

    /**
     * Runs from completeConnection; the frame-size fields are filled only when the encoder
     * prepares successfully.
     */
    public final boolean prepareEncoder(MAudioFormat audioFormat)
    {
        MediaErrorCode errorCode = encoder.prepare(audioFormat, outputPath);
        if (errorCode.isNone())
        {
            bytesPerSample = audioFormat.getBitPerSample().getBytes();
            channelCount = audioFormat.getChannels();

            return true;
        }

        this.errorCode = NodeErrorCode.fromMediaError(errorCode);

        MLog.error("FlacDataWriter", "prepareEncoder failed: " + errorCode.getCode() + ", " + audioFormat.toString());

        return false;
    }

    @Override
    public int getPinCount()
    {
        return 1;
    }

    /**
     * Wraps an encoder's MediaErrorCode as a CODEC_ERROR tagged with this node's id, carrying the
     * original code as its one parameter.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode
    {
        public NodeErrorCode(PipelineErrorCode baseCode, short paramCount, short actualErrorCode)
        {
            super(baseCode, NodeIDProvider.getInstance().getId(FlacDataWriter.class.getName()), paramCount, actualErrorCode);
        }

        public static NodeErrorCode fromMediaError(MediaErrorCode errorCode)
        {
            return new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short) 1, errorCode.getCode());
        }
    }

    public static class FlacDataWriterInputPin extends PushModeInputPin
    {
        public final FlacDataWriter writer;

        private FlacDataWriterInputPin(FlacDataWriter writer)
        {
            super(writer);
            this.writer = writer;
        }

        @Override
        public boolean canReceive()
        {
            return writer.finishEncoder();
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats()
        {
            // No list is offered; acceptFormat checks the format field by field instead.
            return null;
        }

        @Override
        public int getBufferCount()
        {
            return 4;
        }

        @Override
        public int getBufferSize()
        {
            return 0;
        }

        @Override
        public boolean completeConnection(boolean isConnect, Pin.AbstractOutputPin outputPin)
        {
            if (isConnect)
            {
                MAudioFormat audioFormat = getNegotiatedFormat().getAudioFormat();
                // A failed prepare turns the connect into a refusal passed on to the superclass.
                isConnect = writer.prepareEncoder(audioFormat);
            }

            return super.completeConnection(isConnect, outputPin);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat)
        {
            // Checks run in the order major type, sub type, channel count, bit width, so the first
            // mismatch decides the result.
            if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO)
            {
                return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
            }

            if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA)
            {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            if (mediaFormat.getAudioFormat().getChannels() != 1)
            {
                return NodeConnectedResult.CHANNEL_NOT_MATCHED;
            }

            if (mediaFormat.getAudioFormat().getBitPerSample() != MAudioFormat.BitPerSample.PCM_16_BIT)
            {
                return NodeConnectedResult.BIT_WIDTH_NOT_MATCHED;
            }

            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public ErrorCode processPackage(MediaPackage inputPackage)
        {
            return writer.writeSample(inputPackage);
        }
    }
}
