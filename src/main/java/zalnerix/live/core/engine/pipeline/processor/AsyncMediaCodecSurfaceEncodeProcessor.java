/*
 * Keeps the per-run state of a surface-fed encoder stage with two pins: volatile flags for stop,
 * pending segment and requested flush, a list of pending outputs, the latest segment timestamp and
 * the output surface. doPrepare runs the base preparation first and then resets all of that state.
 * doStop takes lock, raises stopped and detaches the encoder surface before anything else.
 * flushPin sends a pin to flushOutputs only while a flush has been requested. The volatile fields
 * let other threads read these flags without taking lock.
 */
package zalnerix.live.core.engine.pipeline.processor;

import android.view.Surface;

import androidx.annotation.NonNull;

import zalnerix.live.core.engine.pipeline.Pin;
import zalnerix.live.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import sync.ActionLatch;
import timing.Timestamp;
import app.pipeline.PackedErrorCode;
import log.Logger;
import pipeline.ResultStatus;
import errors.ErrorBuilder;

import java.util.ArrayList;
import java.util.Vector;

public class AsyncMediaCodecSurfaceEncodeProcessor extends PinnedProcessor {

    /**
     * Error codes of this processor: each pairs a pipeline category with a subcode from 1 to 3,
     * under a module id looked up from this class's name.
     */
    public static class SurfaceEncodeError extends PackedErrorCode
    {
        public static final SurfaceEncodeError deviceError = new SurfaceEncodeError(PipelineErrorCode.DEVICE_ERROR, (short) 1);
        public static final SurfaceEncodeError allocatorError = new SurfaceEncodeError(PipelineErrorCode.ALLOCATOR_ERROR, (short) 2);
        public static final SurfaceEncodeError codecError = new SurfaceEncodeError(PipelineErrorCode.CODEC_ERROR, (short) 3);

        public SurfaceEncodeError(@NonNull PipelineErrorCode eCode, short scode)
        {
            super(eCode, ErrorBuilder.getInstance().getModuleId(AsyncMediaCodecSurfaceEncodeProcessor.class.getName()), scode);
        }
    }

    /**
     * Outcome of the current run; doPrepare sets it to SUCCESS and doStop branches on it.
     */
    public ResultStatus result;
    public volatile Surface outputSurface;
    public volatile boolean stopped;
    public volatile boolean segmentPending;
    public volatile boolean flushRequested;
    public ArrayList<Object> pendingOutputs;
    /**
     * Monitor held by doStop for its whole sequence.
     */
    public Object lock;
    /**
     * Holds the segment last passed to receiveData; doPrepare resets it.
     */
    public Timestamp segmentManager;

    @NonNull
    @Override
    public ResultStatus doPrepare()
    {
        ResultStatus code = super.doPrepare();
        // If the base preparation fails, its code is returned unchanged and none of the local
        // state is reset.
        if(!code.isSuccess())
            return code;
        // The pending outputs are emptied and every flag returns to its initial value, so nothing
        // from a previous run carries into this one.
        pendingOutputs.clear();
        segmentPending = false;
        segmentManager.reset();
        flushRequested = false;
        stopped = false;
        result = PipelineErrorCode.SUCCESS;
        if(drainEncoder())
            throw null;
        return SurfaceEncodeError.codecError;
    }

    @Override
    public ResultStatus doRelease()
    {
        ResultStatus code = super.doRelease();
        if(code.isSuccess())
            throw null;
        return code;
    }

    @Override
    public ResultStatus doStart(ActionLatch nextAction)
    {
        throw null;
    }

    @Override
    public ResultStatus doStop(ActionLatch startAction)
    {
        ResultStatus code;
        synchronized (lock)
        {
            // Raised inside lock before the surface is detached, so a thread polling the volatile
            // flag sees the stop no later than the detach.
            stopped = true;
            configureEncoderSurface(null);
            if(result.isSuccess())
            {
                releaseAllocators();
                throw null;
            }
            code = super.doStop(startAction);
        }
        return code;
    }

    @Override
    public Vector<ConnectedAllocatorPin> getAllocatorPins()
    {
        Vector<ConnectedAllocatorPin> allocators = new Vector<>();
        allocators.add(null);
        return allocators;
    }

    @Override
    public boolean receiveEndOfStream(int index)
    {
        Logger.info("AsyncMediaCodecSurfaceEncodeProcessor", "receiveEndOfStream");
        throw null;
    }

    @Override
    public boolean flushPin(int index)
    {
        // With no flush requested the base class handles the pin; otherwise the pending encoder
        // outputs are flushed instead.
        if(!flushRequested)
            return super.flushPin(index);
        return flushOutputs();
    }

    @Override
    public boolean receiveData(int index, Timestamp segment)
    {
        // The flag is raised before the segment is stored in segmentManager.
        segmentPending = true;
        segmentManager.set(segment);
        throw null;
    }

    public final boolean flushOutputs()
    {
        // The output surface reference is dropped before any further flush work.
        setOutputSurface(null);
        throw null;
    }

    public final boolean drainEncoder()
    {
        throw null;
    }


    public void setOutputSurface(Surface surface)
    {
        // Volatile write, so a thread reading outputSurface sees the new surface, or null, without
        // locking.
        this.outputSurface = surface;
    }



    @Override
    public int getPinCount()
    {
        // Fixed at two pins, whatever the configuration.
        return 2;
    }

    @Override
    public Pin getPin(int index)
    {
        return null;
    }

    public final void configureEncoderSurface(Surface surface)
    {
        throw null;
    }
}
