/*
 * Turns video frames drawn onto a codec input Surface into H.264 packages for the next pipeline
 * node. Upstream frames arrive on the input pin as window packages. Swapping each package's
 * surface wrapper pushes the frame into the encoder. The encoder reports results back through
 * onOutputFormat and onOutputBuffer, which copy them into packages from the output pin's allocator
 * and pass them to the connected receiver. Encoded output that arrives before deliverSeek is
 * queued in pendingData, and lock, stopping and lastError are shared by processPackage and doStop;
 * doPrepare must run before doStart so the codec and its surface exist.
 */
package com.evmevik.core.engine.pipeline.processor;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.media.gles.window.WindowSurfaceWrapper;
import com.evmevik.core.engine.media.video.config.VideoConfiguration;
import com.evmevik.core.engine.media.video.encoder.AsyncMediaCodecSurfaceEncoder;
import com.evmevik.core.engine.media.video.encoder.VideoSurfaceEncoder;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MEglFormat;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.MediaFormatExternalData;
import com.evmevik.core.engine.pipeline.base.externalpackage.WindowExternalData;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Vector;

public class AsyncMediaCodecSurfaceEncodeProcessor extends AbstractProcessor implements VideoSurfaceEncoder.VideoEncoderCallback, MediaSeeking {
    public final MediaCodecSurfaceEncoderInputPin inputPin;
    public final MediaCodecSurfaceEncoderOutputPin outputPin;
    public final AsyncMediaCodecSurfaceEncoder encoder;
    public final VideoConfiguration config;
    /**
     * When false, a seek stops the encoder once a format has been seen, and onFlushed does not
     * forward the flush downstream.
     */
    public final boolean surfaceMode; // 是否为surface模式
    /**
     * Holds the latest codec output format from onOutputFormat; its settings are copied into every
     * outgoing package.
     */
    public final MediaFormatExternalData formatData;

    /**
     * Taken by both processPackage and doStop, so a surface swap and the start of stopping never
     * overlap.
     */
    public final Object lock;
    public volatile boolean inputStarted; // 是否已经开始编码
    /**
     * Surface that the input allocator puts into window packages; set from the encoder after
     * prepare and flush, and cleared by stopEncoder and doStop.
     */
    public volatile Surface outputSurface;
    public volatile boolean formatReceived; // 表明是否接受到媒体format
    /**
     * Set under lock by doStop; once true, processPackage returns lastError without swapping
     * buffers. Reset by doPrepare.
     */
    public volatile boolean stopping;
    /**
     * Encoded buffers received before inputStarted, kept in arrival order; each one owns a copy of
     * its bytes.
     */
    public final ArrayList<EncodedData> pendingData;
    /**
     * Start time of the current segment, set by deliverSeek and added to the times of queued
     * frames.
     */
    public final Time timer;
    /**
     * Stays null until doPrepare sets it to SUCCESS; once it holds a failure, onOutputBuffer drops
     * output and processPackage returns it.
     */
    public ErrorCode lastError;


    /**
     * Pins and encoder are created here, but the codec is only configured in doPrepare.
     */
    public AsyncMediaCodecSurfaceEncodeProcessor(@NonNull String name, @NonNull VideoConfiguration config, boolean surfaceMode) {
        super(name);
        this.inputPin = new MediaCodecSurfaceEncoderInputPin(this, 0);
        this.outputPin = new MediaCodecSurfaceEncoderOutputPin(this, 0);
        this.encoder = new AsyncMediaCodecSurfaceEncoder(this);
        this.config = config;
        this.surfaceMode = surfaceMode;

        this.formatData = new MediaFormatExternalData();
        this.lock = new Object();
        this.inputStarted = false;
        this.formatReceived = false;
        this.stopping = false;
        this.pendingData = new ArrayList<>();
        this.timer = Time.fromNanos(0);
    }

    @Override
    public Pin getPin(int index) {
        if (index == 0) {
            return inputPin;
        }

        if (index == 1) {
            return outputPin;
        }

        return null;
    }

    /**
     * Copies one encoded buffer into a package from the output allocator and passes it downstream.
     * A null package counts as an allocator error only while the allocator is running; otherwise
     * the frame is dropped and SUCCESS is returned.
     */
    public final ErrorCode submitFrame(ByteBuffer buffer, MediaPackageType type, int offset, int size, Time time, boolean isKeyFrame) {
        PackageAllocator allocator = outputPin.getAllocator();
        MediaPackage output = allocator.get(-1);
        if (output == null) {
            return allocator.isRunning() ? NodeErrorCode.getAllocatorError() : PipelineErrorCode.SUCCESS;
        }

        // Narrows the source to exactly offset..offset+size; for example, offset 4 and size 100
        // give position 4 and limit 104, so put copies 100 bytes. The target is rewound and opened
        // to full capacity so a previous use cannot shorten the copy.
        buffer.position(offset);
        buffer.limit(offset + size);
        output.getBuffer().rewind();
        output.getBuffer().limit(output.getBuffer().capacity());
        output.getBuffer().put(buffer);

        output.setTimestamp(time);
        output.setSize(size);
        output.setType(type);
        output.copyFrom(formatData);  //配置相关的参数,一样的
        ErrorCode result = PipelineErrorCode.SUCCESS;

        // Packages of size 0 are never handed to the receiver.
        if (output.getSize() > 0) {
            result = outputPin.getConnectedInputPin().getReceiver().receive(output);
            if (!result.isSuccess()) {
                return result;
            }
        }

        if (isKeyFrame) {
            outputPin.sendEndOfStream();
        }

        return result;
    }

    /**
     * Clears outputSurface so new input packages carry no surface, then flushes the encoder and
     * returns the result of the flush.
     */
    public final boolean stopEncoder() {
        setOutputSurface(null);
        return encoder.flush();
    }

    public final Surface getSurface() {
        return outputSurface;
    }

    /**
     * Builds an H.264 format sized from config, with surface colour input so frames come from the
     * encoder's input Surface rather than byte buffers; the bitrate mode is set only when config
     * reports it valid.
     */
    public final boolean configureCodec() {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", config.getWidth(), config.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.getBitRate());
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.getFrameRate());
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.getKeyFrameInterval());

        if (config.isModeValid()) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, config.getMode());
        }

        return encoder.prepareEncoder(format);
    }

    public void setOutputSurface(Surface surface) {
        outputSurface = surface;
    }

    /**
     * Changes outputSurface by running BlockingUpdateSurfaceAction on the media thread named by
     * the input pin's negotiated EGL format, so the input pin must already be connected. The
     * surface is stored on the action before it runs.
     */
    public final void updateSurfaceBlocking(Surface surface) {
        MEglFormat eglFormat = inputPin.getNegotiatedFormat().getExtra();
        BlockingUpdateSurfaceAction action = new BlockingUpdateSurfaceAction(this);
        BlockingAction result = new BlockingAction<>("BlockingUpdateSurfaceAction", eglFormat.getMediaThread(), action, true);
        action.setSurface(surface);
        result.run();
    }

    @Override
    public boolean onFlushed() {
        setOutputSurface(encoder.getSurface());

        if (!surfaceMode) {
            return true;
        }

        return outputPin.sendFlush();
    }

    @Override
    public boolean onNewSegment(Time time) {
        return outputPin.sendSeek(time);
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Per-run state is reset before the codec is configured, so a repeated prepare starts with
        // an empty queue, a zero timer and no error. A configure failure returns codecError.
        ErrorCode result = super.doPrepare();

        if (!result.isSuccess()) {
            return result;
        }

        pendingData.clear();
        inputStarted = false;
        timer.setZero();
        formatReceived = false;
        stopping = false;
        lastError = PipelineErrorCode.SUCCESS;

        if (configureCodec()) {
            // Read after prepareEncoder so that input packages receive the codec's input surface.
            setOutputSurface(encoder.getSurface());
            return PipelineErrorCode.SUCCESS;
        }

        return NodeErrorCode.codecError;
    }

    @Override
    public ErrorCode doRelease() {
        ErrorCode result = super.doRelease();

        if (!result.isSuccess()) {
            return result;
        }

        // The encoder is released only when the base release succeeded.
        encoder.release();
        return PipelineErrorCode.SUCCESS;
    }


    @Override
    public void onOutputBuffer(ByteBuffer buffer, MediaPackageType type, int offset, int size, Time time, boolean isKeyFrame) {
        if (!lastError.isSuccess()) {
            return;
        }

        // Before the first deliverSeek, the bytes are copied into a fresh direct buffer so they
        // outlive this call, and then queued.
        if (!inputStarted) {
            EncodedData data = new EncodedData();
            data.fill(buffer, offset, size);
            data.setTime(time);
            data.setKeyFrame(isKeyFrame);
            data.setType(type);
            pendingData.add(data);
            return;
        }

        Time oldTime;
        EncodedData data;

        // Queued frames go downstream before the current one, and each is stamped timer plus its
        // stored time; for example, a timer of 2 s and a stored 40 ms give 2.04 s.
        if (!pendingData.isEmpty()) {

            oldTime = Time.fromNanos(0);

            do {
                oldTime.set(timer);
                data = pendingData.remove(0);
                oldTime.addAssign(data.getTime());
                // Capacity is the frame size because fill allocates exactly size bytes starting at
                // offset 0.
                lastError = submitFrame(data.getBuffer(), data.getType(), 0, data.getBuffer().capacity(), oldTime, data.isKeyFrame());
            } while (!pendingData.isEmpty());
        }

        // The current buffer is sent with the time the encoder gave it, unchanged.
        lastError = submitFrame(buffer, type, offset, size, time, isKeyFrame);
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch countDownLatch) {
        encoder.start();
        return super.doStart(countDownLatch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch countDownLatch) {
        synchronized(lock) {
            stopping = true;
            updateSurfaceBlocking(null);

            if (!lastError.isSuccess()) {
                return super.doStop(countDownLatch);
            }

            commitAllocators();
            encoder.stop(countDownLatch);
        }
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public void onOutputFormat(MediaFormat format) {
        formatReceived = true;
        if (!format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            format.setInteger(MediaFormat.KEY_FRAME_RATE, config.getFrameRate());
        }

        formatData.setMediaFormat(format);
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time from) {
        return new SeekAction(this);
    }

    @Override
    public Vector<AbstractProcessorInputPin> getInputPins() {
        Vector<AbstractProcessorInputPin> result = new Vector<>();
        result.add(inputPin);
        return result;
    }

    @Override
    public Vector<AbstractProcessorOutputPin> getOutputPins() {
        Vector<AbstractProcessorOutputPin> result = new Vector<>();
        result.add(outputPin);
        return result;
    }

    @Override
    public boolean deliverEndOfStream(int pinIndex) {
        //发送stop信息
        MLog.e("AsyncMediaCodecSurfaceEncodeProcessor","receiveEndOfStream");
        return encoder.signalEndOfStream();
    }

    @Override
    public boolean deliverFlush(int pinIndex) {
        if (!formatReceived) {
            return super.deliverFlush(pinIndex);
        }

        return stopEncoder();
    }

    @Override
    public void flush() {

    }

    @Override
    public boolean deliverSeek(int pinIndex, Time offset) {
        inputStarted = true; // 设置状态,表明开始编码了
        timer.set(offset);
        return encoder.newSegment(offset);
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    public static class MediaCodecSurfaceEncoderInputPin extends AbstractProcessor.AbstractProcessorInputPin {
        public final AsyncMediaCodecSurfaceEncodeProcessor processor;

        public MediaCodecSurfaceEncoderInputPin(@NonNull AsyncMediaCodecSurfaceEncodeProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            return null;
        }

        @Override
        public int getBufferCount() {
            return 10;
        }

        @Override
        public int getBufferSize() {
            // Packages carry the surface in WindowExternalData rather than pixel bytes.
            return 0;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            if (format.getSubFormat() != MMediaFormat.SubFormat.SURFACE_WINDOW) {
                return NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
            }

            if (format.getVideoFormat() == null) {
                return NodeConnectedResult.FORMAT_TYPE_NOT_OFFER;
            }

            return NodeConnectedResult.CONNECTED_SUCCESS;
        }

        @Override
        public PackageAllocator createAllocator(MMediaFormat format) {
            AsyncMediaCodecSurfaceEncodeAllocator result = new AsyncMediaCodecSurfaceEncodeAllocator();
            result.configure(format);

            return result;
        }

        @Override
        public ErrorCode processPackage(MediaPackage input) {
            try
            {
                if (processor.canEnterState(State.StateValue.STATE_PREVIEW))
                {
                    return PipelineErrorCode.SUCCESS;
                }

                if (!processor.lastError.isSuccess()) {
                    return processor.lastError;
                }

                synchronized (processor.lock) {
                    if (processor.stopping) {
                        return processor.lastError;
                    }

                    // Stamps the package timestamp on the EGL surface and swaps it, which hands
                    // the drawn frame to the encoder; a failed swap is stored as the device error.
                    WindowSurfaceWrapper surfaceWrapper = ((WindowExternalData) input.getExternalData()).getSurfaceWrapper();
                    surfaceWrapper.setPresentationTime(input.getTimestamp().getValue());
                    boolean result = surfaceWrapper.swapBuffers();
                    processor.lastError = result ? PipelineErrorCode.SUCCESS : NodeErrorCode.getDeviceError();
                    return processor.lastError;
                }
            } finally {
                input.release();
            }
        }

        /**
         * Hands out window packages tied to the processor's current surface and configured size.
         */
        public class AsyncMediaCodecSurfaceEncodeAllocator extends CommonAllocator {

            private AsyncMediaCodecSurfaceEncodeAllocator() {}

            @Override
            public MediaPackage get(int timeoutInMilli) {
                // Refreshed on each get, so reused packages follow the latest outputSurface,
                // including null after stopping.
                MediaPackage result = super.get(timeoutInMilli); // 设置相关数据
                if (result != null) {
                    WindowExternalData windowData = (WindowExternalData) result.getExternalData();
                    windowData.setSurface(processor.getSurface());
                    windowData.setWidth(processor.config.getWidth());
                    windowData.setHeight(processor.config.getHeight());
                }

                return result;
            }

            @Override
            public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat format, int bufferSize) {
                WindowExternalData windowData = new WindowExternalData();
                windowData.setSurface(processor.getSurface());
                return new CommonAllocator.CommonMediaPackage(this, format, bufferSize, windowData);
            }

            public boolean isSurfaceBased() {
                return true;
            }
        }
    }

    /**
     * Each constant pairs a pipeline error with a node-local code from 1 to 3, and the node id
     * comes from this class name.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {

        public final static NodeErrorCode deviceError = new NodeErrorCode(PipelineErrorCode.DEVICE_ERROR, (short)1);

        public final static NodeErrorCode allocatorError =
                new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short)2);
        public final static NodeErrorCode codecError =
                new NodeErrorCode(PipelineErrorCode.CODEC_ERROR, (short)3);

        public static NodeErrorCode getAllocatorError() {
            return allocatorError;
        }

        public static NodeErrorCode getDeviceError() {
            return deviceError;
        }

        public NodeErrorCode(PipelineErrorCode error, short errcode) {
            super(error, NodeIDProvider.getInstance().getId(AsyncMediaCodecSurfaceEncodeProcessor.class.getName()), errcode);
        }
    }

    public static class MediaCodecSurfaceEncoderOutputPin extends AbstractProcessor.AbstractProcessorOutputPin {
        public final AsyncMediaCodecSurfaceEncodeProcessor processor;

        public MediaCodecSurfaceEncoderOutputPin(@NonNull AsyncMediaCodecSurfaceEncodeProcessor processor, int index) {
            super(processor, index);
            this.processor = processor;
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            // Only H.264 video is offered downstream.
            MMediaFormat format = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO, MMediaFormat.SubFormat.H264, new MAudioFormat());
            Vector<MMediaFormat> result = new Vector<>();
            result.add(format);

            return result;
        }

        @Override
        public NodeConnectedResult checkFormat(MMediaFormat format) {
            NodeConnectedResult result = NodeConnectedResult.CONNECTED_FAILED;

            for (MMediaFormat m : getSupportedFormats()) {
                if (m.getMajorFormat() != format.getMajorFormat()) {
                    result = NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
                    continue;
                }

                if (m.getSubFormat() != format.getSubFormat()) {
                    result = NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
                    continue;
                }

                return NodeConnectedResult.CONNECTED_SUCCESS;
            }

            return result;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat format) {
            // Width times height times 3, halved; for example, 1280x720 gives 921600 times 3 =
            // 2764800, shifted right once = 1382400 bytes.
            return processor.config.getWidth() * processor.config.getHeight() * 3 >> 1;
        }

        @Override
        public int getBufferCount() {
            return 15;
        }
    }


    /**
     * Owned copy of one encoded buffer with its type, time and key-frame flag, held in
     * pendingData.
     */
    public static class EncodedData implements _Core_ {
        public ByteBuffer buffer;
        public MediaPackageType type;
        public final Time time = Time.fromNanos(0);
        public boolean isKeyFrame;

        private EncodedData() {
            this.isKeyFrame = false;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }

        public MediaPackageType getType() {
            return type;
        }

        public Time getTime() {
            return time;
        }

        public boolean isKeyFrame() {
            return isKeyFrame;
        }

        /**
         * Allocates exactly size bytes and copies the source range, moving the source's position
         * and limit. The copy's position is left at its end, and submitFrame resets it before
         * reading.
         */
        public void fill(ByteBuffer buffer, int offset, int size) {
            this.buffer = ByteBuffer.allocateDirect(size);
            buffer.rewind();
            buffer.position(offset);
            buffer.limit(offset + size);
            this.buffer.rewind();
            this.buffer.put(buffer);
        }

        public void setKeyFrame(boolean keyFrame) {
            isKeyFrame = keyFrame;
        }

        public void setType(MediaPackageType type) {
            this.type = type;
        }

        public void setTime(Time time) {
            // The value is copied into this object's own Time, so later changes to the caller's
            // object do not affect it.
            this.time.set(time);
        }
    }

    /**
     * Outside surface mode, once a format is known, the encoder is stopped and flushed; otherwise
     * the result stays true.
     */
    public static class SeekAction extends AtomicAction.SynchronizedSubAction<Boolean> {
        public final AsyncMediaCodecSurfaceEncodeProcessor processor;
        public Boolean result;

        @Override
        public void execute() {
            if (!processor.surfaceMode && processor.formatReceived) {
                result = processor.stopEncoder();
                return;
            }

            result = true;

        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "SeekAction";
        }

        private SeekAction(AsyncMediaCodecSurfaceEncodeProcessor processor) {
            this.processor = processor;
            this.result = true;
        }
    }

    /**
     * Sets the processor's output surface when run; setSurface must be called before run.
     */
    public static class BlockingUpdateSurfaceAction implements Action<Void>, _Core_ {
        public Surface surface;
        public final AsyncMediaCodecSurfaceEncodeProcessor processor;

        public void setSurface(Surface surface) {
            this.surface = surface;
        }

        @Override
        public void run() {
            processor.setOutputSurface(surface);
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "BlockingUpdateSurfaceAction";
        }

        private BlockingUpdateSurfaceAction(AsyncMediaCodecSurfaceEncodeProcessor processor) {
            this.processor = processor;
        }
    }
}
