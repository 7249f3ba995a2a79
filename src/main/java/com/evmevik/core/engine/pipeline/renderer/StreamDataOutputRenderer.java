/*
 * Hands each PCM audio package to an optional StreamDataCallback along with the input's negotiated
 * audio format, timestamp and byte size, then releases the package.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.nodeinterfaces.StreamDataCallback;

import java.util.Vector;

public class StreamDataOutputRenderer extends AsyncAbstractRenderer
{
    /**
     * May be null or replaced at any time; renderData reads it once per package.
     */
    public StreamDataCallback callback;

    public StreamDataOutputRenderer(@NonNull String name)
    {
        super(name);
    }

    @Override
    public Vector<MMediaFormat> getSupportedFormats()
    {
        // Empty list; checkConnection decides acceptance instead, taking any PCM audio whatever
        // its rate, channels or bit width.
        return new Vector<>();
    }

    public void setCallback(StreamDataCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public NodeConnectedResult checkConnection(MMediaFormat mediaFormat)
    {
        if (mediaFormat.getMajorFormat() != MMediaFormat.MajorFormat.AUDIO)
        {
            return NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
        }

        if (mediaFormat.getSubFormat() != MMediaFormat.SubFormat.PCM_DATA)
        {
            return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
        }

        return NodeConnectedResult.CONNECTED_SUCCESS;
    }

    @Override
    public ErrorCode renderData(@NonNull MediaPackage inputData)
    {
        try
        {
            // Copied to a local so a concurrent setCallback cannot change it between the null
            // check and the call.
            StreamDataCallback callback = this.callback;
            if (callback != null)
            {
                callback.onStreamData(getInputPin().getNegotiatedFormat().getAudioFormat(), inputData.getBuffer(), inputData.getTimestamp(), inputData.getSize());
            }

            // Success is reported even with no callback set, in which case the package is simply
            // dropped.
            return PipelineErrorCode.SUCCESS;
        }
        finally
        {
            // The package is released right after the callback returns, so a callback that needs
            // the bytes later must copy them.
            inputData.release();
        }
    }
}
