/*
 * Drives a video tailor from a fixed frame clock and pushes its rendered frames downstream as
 * texture packages. A loop task on the driver thread calls tryDeliverFrame at each tick: it takes
 * a package from the output allocator, asks the tailor to render the layers for that time, and
 * queues the package. The tailor answers through onFrame, which pairs each frame with the oldest
 * queued package by token, attaches the frame buffer and posts a DeliverAction to the courier
 * thread. That action waits out the rest of the frame interval and sends the package to the
 * connected input pin. Config changes, stopping and the tailor itself are handled on the driver
 * thread, and frameLock guards the queue shared with the tailor's callback.
 */
package com.evmevik.core.engine.pipeline.source;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.base.MediaPackageType;
import com.evmevik.core.engine.media.gles.renderer.TextureRenderer;
import com.evmevik.core.engine.media.tailor.VideoTailor;
import com.evmevik.core.engine.media.tailor.config.TailorConfig;
import com.evmevik.core.engine.media.tailor.loader.ImageLoader;
import com.evmevik.core.engine.media.tailor.utils.FboEglHolder;
import com.evmevik.core.engine.media.tailor.utils.RecycleFrameBufferObject;
import com.evmevik.core.engine.media.video.MVideoFormat;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.CopyableExternalData;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.PackageAllocator;
import com.evmevik.core.engine.pipeline.PackageReceiver;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.action.LoopRunnable;
import com.evmevik.core.engine.pipeline.base.allocator.AbstractAllocator;
import com.evmevik.core.engine.pipeline.base.allocator.CommonAllocator;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.externalpackage.SurfaceTextureExternalData;
import com.evmevik.core.engine.pipeline.base.pin.OutputPin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.SurfaceRenderListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.TailorController;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

import org.json.JSONObject;

public class VideoTailorSource extends AbstractSource implements TailorController, SurfaceRenderListener {

    /**
     * Error codes for this node: the node id comes from NodeIDProvider keyed on this class name,
     * and the sub code tells the cases apart.
     */
    public static class NodeErrorCode extends AbstractNodeErrorCode {

        public static final NodeErrorCode allocatorError = new NodeErrorCode(PipelineErrorCode.ALLOCATOR_ERROR, (short) 2);
        public static final NodeErrorCode success = new NodeErrorCode(PipelineErrorCode.SUCCESS, (short) 3);
        public static final NodeErrorCode stateError = new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 4);
        public static final NodeErrorCode staleStateError = new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 5);

        static {
            // sub code 6 is created but not kept
            new NodeErrorCode(PipelineErrorCode.STATE_ERROR, (short) 6);
        }

        public static final NodeErrorCode tailorInitError = fromMediaError(MediaErrorCode.VideoTailor.videoTailorError102);
        public static final NodeErrorCode tailorRunError = fromMediaError(MediaErrorCode.VideoTailor.videoTailorError1);

        /**
         * Wraps a media error under PARAMETER_ERROR with sub code 1, carrying the media code as
         * the extra field, so every tailor failure shares one sub code.
         */
        public static NodeErrorCode fromMediaError(MediaErrorCode mediaErrorCode) {
            return new NodeErrorCode(PipelineErrorCode.PARAMETER_ERROR, (short) 1, mediaErrorCode.getCode());
        }

        public NodeErrorCode(PipelineErrorCode errorCode, short subCode) {
            super(errorCode, NodeIDProvider.getInstance().getId(VideoTailorSource.class.getName()), subCode);
        }

        public NodeErrorCode(PipelineErrorCode errorCode, short subCode, short mediaErrorCode) {
            super(errorCode, NodeIDProvider.getInstance().getId(VideoTailorSource.class.getName()), subCode, mediaErrorCode);
        }
    }

    /**
     * Frame clock: repeatedly asks the source for a frame at nextTime, and moves nextTime forward
     * one interval only when that request succeeds.
     */
    public static class TimeSignalTransmitter implements _Core_ {

        public static class TimeSignalTask extends LoopRunnable {

            public final TimeSignalTransmitter transmitter;

            public TimeSignalTask(TimeSignalTransmitter transmitter, MediaThread thread, Time interval) {
                super(thread, interval);
                this.transmitter = transmitter;
            }

            @Override
            public void doWork() {
                transmitter.onTick();
            }
        }

        public static final Time zero = Time.fromNanos(0);

        public final VideoTailorSource source;
        /**
         * Nanoseconds between frames, derived from the frame rate.
         */
        public final Time interval = Time.fromNanos(0);
        public final Time nextTime = Time.fromNanos(0);
        public TimeSignalTask task;

        /**
         * Despite its name, intervalMillis receives the frame rate, so the interval is one second
         * divided by it, e.g. 30 gives 1,000,000,000 / 30 = 33,333,333 ns; integer division by 0
         * throws ArithmeticException.
         */
        public TimeSignalTransmitter(VideoTailorSource source, int intervalMillis) {
            this.source = source;
            this.interval.set(Time.fromNanos(1000 * 1000 * 1000 / intervalMillis));
        }

        public Time getInterval() {
            return interval;
        }

        /**
         * When tryDeliverFrame returns false (surface not ready, no package, end of stream),
         * nextTime stays put and the same time is retried on the next tick.
         */
        public void onTick() {
            if (VideoTailorSource.tryDeliverFrameOf(source, nextTime)) {
                // deliver next frame after the current interval passes
                nextTime.addAssign(interval);
            }
        }

        public void setNextTime(Time time) {
            nextTime.set(time);
        }

        /**
         * Runs the loop task on the driver thread, the same thread that runs config and stop
         * actions, so tailor calls from these paths never overlap.
         */
        public void start() {
            task = new TimeSignalTask(this, VideoTailorSource.getDriverThread(source), zero);
            VideoTailorSource.getDriverThread(source).postWithDefaultDelay(task);
        }

        /**
         * Cancelling and dropping the task lets start create a fresh one; calling stop twice is
         * harmless.
         */
        public void stop() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }
    }

    /**
     * Receives rendered frames from the tailor and paces their delivery on the courier thread so
     * packages go out about one frame interval apart.
     */
    public static class MediaPackageCourier implements VideoTailor.Callback, _Core_ {

        public final VideoTailorSource source;
        public final Time lastDeliverTime = Time.fromNanos(0);
        public final Time currentTime = Time.fromNanos(0);
        public final Time deliverTime = Time.fromNanos(0);
        /**
         * Set once 16 frames have been handed over, so onTailorStart fires once per reset.
         */
        public boolean reachedLimit = false;
        public int frameCount;

        /**
         * Reuses DeliverAction objects; cancelAll releases the packages of actions that have not
         * run yet.
         */
        public final CancellableActionPool<Boolean> deliverPool;

        public MediaPackageCourier(VideoTailorSource source) {
            this.source = source;
            this.deliverPool = new CancellableActionPool<>(new DeliverAction.DeliverActionCreator(source));
        }

        @Override
        public void onError(MediaErrorCode errorCode) {
            if (source.isActive() || (source.isInState(State.StateValue.STATE_RUNNING) && source.isInState(State.StateValue.STATE_PAUSE))) {
                return;
            }

            VideoTailorSource.reportErrorOf(source, NodeErrorCode.fromMediaError(errorCode));
        }

        /**
         * The queue is FIFO and tryDeliverFrame enqueues under the same lock as its updateLayers
         * call, so the oldest pending package should carry the token the tailor tagged this frame
         * with.
         */
        @Override
        public void onFrame(RecycleFrameBufferObject frameBufferObject) {
            FrameBufferObjectPackageAllocator.FrameBufferObjectMediaPackage pendingPackage;
            synchronized (VideoTailorSource.getFrameLock(source)) {
                pendingPackage = (FrameBufferObjectPackageAllocator.FrameBufferObjectMediaPackage) VideoTailorSource.getPendingPackages(source).poll();
            }
            // A frame arrived with no package waiting, for example after clearPackages emptied the
            // queue; the frame buffer is recycled so it is not lost.
            if (pendingPackage == null) {
                VideoTailorSource.reportErrorOf(source, NodeErrorCode.staleStateError);
                frameBufferObject.recycle();
                return;
            }
            // Token mismatch means frames and packages are out of step; both are released rather
            // than pairing a frame with the wrong timestamp.
            if (pendingPackage.getToken() != frameBufferObject.getTag()) {
                VideoTailorSource.reportErrorOf(source, NodeErrorCode.stateError);
                pendingPackage.release();
                frameBufferObject.recycle();
                return;
            }

            SurfaceTextureExternalData externalData = (SurfaceTextureExternalData) pendingPackage.getExternalData();
            // The frame buffer's texture id is used for both the texture unit and the texture id.
            externalData.setTextureUnit(frameBufferObject.getTextureId());
            externalData.setTextureId(frameBufferObject.getTextureId());
            externalData.setWidth(frameBufferObject.getWidth());
            externalData.setHeight(frameBufferObject.getHeight());
            externalData.setFrameBufferObject(frameBufferObject);
            // The timestamp is changed in place, so the package carries tailor time plus baseTime
            // from here on.
            Time mediaTime = pendingPackage.getTimestamp();
            mediaTime.addAssign(VideoTailorSource.getBaseTime(source));
            // hand the package over to the courier thread
            DeliverAction action = deliverPool.obtain();
            action.setPackage(pendingPackage);
            VideoTailorSource.getCourierThread(source).postWithDefaultDelay(action);
            // notify the callback once 16 frames have been handed over
            if (!reachedLimit) {
                frameCount++;
                if (frameCount >= 16) {
                    reachedLimit = true;
                    TailorController.Callback callback = VideoTailorSource.getCallback(source);
                    if (callback != null) {
                        callback.onTailorStart();
                    }
                }
            }
        }

        /**
         * Returns how many milliseconds remain until a full interval has passed since the last
         * delivery, clamped at zero. Example with a 33,333,333 ns interval: 10 ms after the last
         * send, 33,333,333 - 10,000,000 = 23,333,333 ns, which is about 23 ms. With
         * lastDeliverTime at 0 after reset, the elapsed time is huge and the delay is 0.
         */
        public long computeDelay() {
            currentTime.setValue(System.nanoTime());
            currentTime.subtract(lastDeliverTime, deliverTime);
            if (deliverTime.isGreaterOrEqual(VideoTailorSource.getTimeSignalTransmitter(source).getInterval())) {
                deliverTime.setValue(0L);
            } else {
                // Writes interval minus elapsed back into deliverTime, reusing the same object as
                // output.
                VideoTailorSource.getTimeSignalTransmitter(source).getInterval().subtract(deliverTime, deliverTime);
            }
            return deliverTime.toMillis();
        }

        public void cancelPending() {
            deliverPool.cancelAll();
        }

        /**
         * Called after each send so the next computeDelay measures from the moment this package
         * left.
         */
        public void recordDeliveryTime() {
            lastDeliverTime.setValue(System.nanoTime());
        }

        public void reset() {
            lastDeliverTime.setValue(0L);
            currentTime.setValue(0L);
            deliverTime.setValue(0L);
            reachedLimit = false;
            frameCount = 0;
        }

        /**
         * Blocks until the courier thread has finished, so no deliver action is still running when
         * the stop completes.
         */
        public void stopThread() {
            VideoTailorSource.getCourierThread(source).waitUntilFinished();
        }
    }

    /**
     * Posted to the driver thread by doStop, so it runs after any config action already queued
     * there.
     */
    public static class StopAction extends CountDownAction<Void> {

        public final VideoTailorSource source;

        @Override
        public void execute() {
            if (VideoTailorSource.getTailor(source) != null) {
                VideoTailorSource.getTailor(source).stop();
            }
            VideoTailorSource.getPackageCourier(source).stopThread();
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "StopAction";
        }

        private StopAction(VideoTailorSource source, TraceCountDownLatch latch) {
            this.source = source;
            setLatch(latch);
        }
    }

    /**
     * Applies a new tailor config on the driver thread: a null config drops the tailor, and a
     * non-null one rebuilds or restarts it in the allowed states.
     */
    public static class SetTailorConfigAction implements Action<ErrorCode>, _Core_ {

        public static final List<State.StateValue> allowedStates = Arrays.asList(
            State.StateValue.STATE_PREPARED, State.StateValue.STATE_RUNNING, State.StateValue.STATE_PAUSE);

        public final VideoTailorSource source;
        public TailorConfig config;
        public ErrorCode result = NodeErrorCode.success;

        @Override
        public void run() {
            MLog.info("VideoTailorSource", "SetTailorConfigAction actually runs");
            // The config is stored before preparing because prepareTailor reads the source's
            // config field.
            VideoTailorSource.assignConfig(source, config);
            if (config == null) {
                if (VideoTailorSource.getTailor(source) != null) {
                    VideoTailorSource.getTailor(source).release();
                    VideoTailorSource.setTailor(source, null);
                }
            } else if (!source.isActive() && source.isInStates(allowedStates)) {
                result = VideoTailorSource.prepareTailorOf(source);
            }
            // On failure the stored config is cleared, so a later doPrepare does not retry the
            // rejected config, and the error reaches the controller callback.
            if (!result.isSuccess()) {
                MLog.error("VideoTailorSource", "set tailor config error: " + result);
                VideoTailorSource.assignConfig(source, null);
                if (VideoTailorSource.getCallback(source) != null) {
                    VideoTailorSource.getCallback(source).onTailorError(result);
                }
            }
        }

        @Override
        public ErrorCode getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "PrepareAction";
        }

        /**
         * A null JSON leaves config null, which run treats as a request to remove the tailor.
         */
        public void parseConfig(JSONObject config) {
            if (config != null) {
                this.config = TailorConfig.fromJson(config);
            }
        }

        private SetTailorConfigAction(VideoTailorSource source) {
            this.source = source;
        }
    }

    /**
     * One pooled delivery step on the courier thread: wait for pacing, then send the package.
     */
    public static class DeliverAction extends CancellableActionPool.CancellableAction<Boolean> {

        public static class DeliverActionCreator implements CancellableActionPool.CancellableActionCreator<Boolean>, _Core_ {

            public final VideoTailorSource source;

            @Override
            public CancellableActionPool.CancellableAction<Boolean> create() {
                return new DeliverAction(source);
            }

            private DeliverActionCreator(VideoTailorSource source) {
                this.source = source;
            }
        }

        public final VideoTailorSource source;
        public MediaPackage pendingPackage;

        public boolean result;

        public DeliverAction(VideoTailorSource source) {
            this.source = source;
        }

        /**
         * Only a package that was never sent is released here, because execute clears the
         * reference once sendPackage has taken it.
         */
        @Override
        public void onCancelled() {
            if (pendingPackage != null) {
                pendingPackage.release();
                pendingPackage = null;
            }
        }

        @Override
        public void execute() {
            long delayMillis = VideoTailorSource.getPackageCourier(source).computeDelay();
            // The wait uses waitLock so doStop can notify it and cut the pause short; an interrupt
            // also just ends the wait early.
            if (delayMillis > 0) {
                synchronized (VideoTailorSource.getWaitLock(source)) {
                    try {
                        VideoTailorSource.getWaitLock(source).wait(delayMillis);
                    } catch (InterruptedException e) {
                        // just ignore
                    }
                }
            }

            try {
                result = VideoTailorSource.deliverPackage(source, pendingPackage);
                VideoTailorSource.getPackageCourier(source).recordDeliveryTime();
            } finally {
                pendingPackage = null;
            }
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        public void setPackage(MediaPackage mediaPackage) {
            pendingPackage = mediaPackage;
        }

        @Override
        public String getName() {
            return "DeliverAction";
        }
    }

    /**
     * Static accessors that give the nested classes access to the source's fields and methods
     * through a source reference.
     */
    public static boolean deliverPackage(VideoTailorSource source, MediaPackage mediaPackage) {
        return source.sendPackage(mediaPackage);
    }

    public static void assignConfig(VideoTailorSource source, TailorConfig config) {
        source.setConfig(config);
    }

    public static VideoTailor getTailor(VideoTailorSource source) {
        return source.tailor;
    }

    public static VideoTailor setTailor(VideoTailorSource source, VideoTailor tailor) {
        source.tailor = tailor;
        return tailor;
    }

    public static ErrorCode prepareTailorOf(VideoTailorSource source) {
        return source.prepareTailor();
    }

    public static int getSurfaceWidth(VideoTailorSource source) {
        return source.surfaceWidth;
    }

    public static int getSurfaceHeight(VideoTailorSource source) {
        return source.surfaceHeight;
    }

    public static MediaThread getDriverThread(VideoTailorSource source) {
        return source.driverThread;
    }

    public static int getFrameRate(VideoTailorSource source) {
        return source.frameRate;
    }

    public static boolean tryDeliverFrameOf(VideoTailorSource source, Time time) {
        return source.tryDeliverFrame(time);
    }

    public static MediaThread getCourierThread(VideoTailorSource source) {
        return source.courierThread;
    }

    public static Object getFrameLock(VideoTailorSource source) {
        return source.frameLock;
    }

    public static Queue getPendingPackages(VideoTailorSource source) {
        return source.pendingPackages;
    }

    public static void reportErrorOf(VideoTailorSource source, ErrorCode error) {
        source.reportError(error);
    }

    public static Time getBaseTime(VideoTailorSource source) {
        return source.baseTime;
    }

    public static TailorController.Callback getCallback(VideoTailorSource source) {
        return source.callback;
    }

    public static TimeSignalTransmitter getTimeSignalTransmitter(VideoTailorSource source) {
        return source.timeSignalTransmitter;
    }

    public static MediaPackageCourier getPackageCourier(VideoTailorSource source) {
        return source.packageCourier;
    }

    public static Object getWaitLock(VideoTailorSource source) {
        return source.waitLock;
    }

    /**
     * Allocator whose packages carry a texture as external data in place of a byte payload.
     */
    public static class FrameBufferObjectPackageAllocator extends CommonAllocator {

        public static class FrameBufferObjectMediaPackage extends CommonMediaPackage {

            /**
             * Identity object unique to each package, passed to the tailor with the render request
             * and matched against the frame's tag in onFrame.
             */
            public final Object token = new Object();

            public FrameBufferObjectMediaPackage(@NonNull AbstractAllocator allocator,
                                                 @NonNull MMediaFormat mediaFormat, int size, CopyableExternalData externalData) {
                super(allocator, mediaFormat, size, externalData);
            }

            public Object getToken() {
                return token;
            }

            /**
             * Recycles the attached frame buffer and clears the reference before the base release,
             * so a reused package does not recycle the same buffer twice.
             */
            @Override
            public void release() {
                SurfaceTextureExternalData externalData = (SurfaceTextureExternalData) getExternalData();
                if (externalData.getFrameBufferObject() instanceof RecycleFrameBufferObject) {
                    ((RecycleFrameBufferObject) externalData.getFrameBufferObject()).recycle();
                    externalData.setFrameBufferObject(null);
                }
                super.release();
            }
        }

        @Override
        public AbstractAllocator.AbstractMediaPackage createPackage(@NonNull MMediaFormat mediaFormat, int size) {
            SurfaceTextureExternalData externalData = new SurfaceTextureExternalData(TextureRenderer.TextureType.NORMAL);
            return new FrameBufferObjectMediaPackage(this, mediaFormat, size, externalData);
        }

        private FrameBufferObjectPackageAllocator() {
        }
    }

    public static class VideoTailorSourceOutputPin extends OutputPin {

        public final VideoTailorSource source;

        /**
         * Rejects every offered allocator, so the pin takes the one from createAllocator.
         */
        @Override
        public boolean isAllocatorCompatible(PackageAllocator allocator) {
            return false;
        }

        @Override
        public int getBufferCount() {
            // Sixteen packages in the pool; each queued, rendering or in-delivery frame holds one
            // until released.
            return 16;
        }

        @Override
        public int getBufferSize(@NonNull MMediaFormat mediaFormat) {
            // Size 1 because the frame lives in a texture; tryDeliverFrame also sets each
            // package's size to 1.
            return 1;
        }

        @Override
        public PackageAllocator createAllocator() {
            return new FrameBufferObjectPackageAllocator();
        }

        /**
         * The single offered format is a normal texture at the current surface size and frame
         * rate; the size stays 0x0 until onSurfaceRender or the constructor gives it.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            MMediaFormat mediaFormat = new MMediaFormat(MMediaFormat.MajorFormat.VIDEO,
                MMediaFormat.SubFormat.TEXTURE_NORMAL, new MAudioFormat(), new MVideoFormat(
                VideoTailorSource.getSurfaceWidth(source), VideoTailorSource.getSurfaceHeight(source),
                VideoTailorSource.getFrameRate(source)), null);
            Vector<MMediaFormat> mediaFormats = new Vector<>();
            mediaFormats.add(mediaFormat);
            return mediaFormats;
        }

        /**
         * Compares only major and sub format; width, height and rate are not checked. Without a
         * match the result reflects the last format tried.
         */
        @Override
        public NodeConnectedResult checkFormat(MMediaFormat mediaFormat) {
            NodeConnectedResult result = NodeConnectedResult.CONNECTED_FAILED;
            for (MMediaFormat output : getSupportedFormats()) {
                if (output.getMajorFormat() != mediaFormat.getMajorFormat()) {
                    result = NodeConnectedResult.MAJOR_TYPE_NOT_MATCHED;
                } else if (output.getSubFormat() != mediaFormat.getSubFormat()) {
                    result = NodeConnectedResult.SUB_TYPE_NOT_MATCHED;
                } else {
                    result = NodeConnectedResult.CONNECTED_SUCCESS;
                    break;
                }
            }
            return result;
        }

        public VideoTailorSourceOutputPin(@NonNull VideoTailorSource attachNodeRef) {
            super(attachNodeRef);
            this.source = attachNodeRef;
        }
    }

    public VideoTailor tailor;
    public TailorConfig config;
    public final Context context;
    public final int frameRate;
    public final ImageLoader imageLoader;
    public final MediaThread driverThread;
    public final MediaThread courierThread;
    public int surfaceWidth;
    public int surfaceHeight;
    public final TimeSignalTransmitter timeSignalTransmitter;
    public final MediaPackageCourier packageCourier;
    public final boolean useTailorTime;
    /**
     * Negative means no end time, so tryDeliverFrame never marks end of stream until doStart sets
     * one.
     */
    public final Time endTime = Time.fromNanos(-1);
    /**
     * Added to each frame's timestamp in onFrame before delivery.
     */
    public final Time baseTime = Time.fromNanos(0);
    public final Time durationLimit = Time.fromNanos(Long.MAX_VALUE);

    public final FboEglHolder fboEglHolder = new FboEglHolder();
    public final Object frameLock = new Object();
    public final VideoTailorSourceOutputPin outputPin;

    public TailorController.Callback callback;
    public final Object waitLock = new Object();
    /**
     * Packages whose frames the tailor has been asked to render, in request order; 16 is only the
     * starting capacity of the ArrayDeque.
     */
    public final Queue<FrameBufferObjectPackageAllocator.FrameBufferObjectMediaPackage> pendingPackages = new ArrayDeque<>(16);
    public boolean endOfStream = false;
    /**
     * Makes the one-time receiver calls in sendPackage happen once per prepare; doPrepare resets
     * it.
     */
    public boolean receiverStarted = false;

    public VideoTailorSource(String name, int frameRate, Context context, int textureSize, boolean useTailorTime, Time durationLimit) {
        this(name, frameRate, 0, 0, context, textureSize, useTailorTime, durationLimit);
    }

    /**
     * Both worker threads start here, before any other field is set, and run until doRelease stops
     * them.
     */
    public VideoTailorSource(String name, int frameRate, int surfaceWidth, int surfaceHeight, Context context, int textureSize,
                             boolean useTailorTime, Time durationLimit) {
        super(name);
        outputPin = new VideoTailorSourceOutputPin(this);
        driverThread = new MediaThread(name + "_Driver");
        courierThread = new MediaThread(name + "_Courier");
        driverThread.start();
        courierThread.start();
        imageLoader = new ImageLoader();
        this.context = context;
        this.useTailorTime = useTailorTime;
        this.durationLimit.set(durationLimit);
        this.frameRate = frameRate;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        // The image loader gets a square size of textureSize on each side.
        imageLoader.setSize(textureSize, textureSize);
        timeSignalTransmitter = new TimeSignalTransmitter(this, frameRate);
        packageCourier = new MediaPackageCourier(this);
        MLog.info("VideoTailorSource", "constructor: " + surfaceWidth + ", " + surfaceHeight);
    }

    @Override
    public Pin getPin(int pinIndex) {
        return outputPin;
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    public final void reportError(ErrorCode error) {
        getEngine().reportError(error);
    }

    public final boolean sendPackage(MediaPackage mediaPackage) {
        if (isActive() || isInState(State.StateValue.STATE_RUNNING)) {
            mediaPackage.release();
            return true;
        }

        ErrorCode result;
        // Expects the output pin to be connected; getConnectedInputPin is called without a null
        // check.
        PackageReceiver packageReceiver = outputPin.getConnectedInputPin().getReceiver();
        if (!receiverStarted) {
            packageReceiver.isEndOfStream();
            packageReceiver.canReceiveAt(Time.fromNanos(0));
            receiverStarted = true;
        }
        boolean isEndOfStream = mediaPackage.getType() == MediaPackageType.MEDIA_END_OF_STREAM;
        result = packageReceiver.receive(mediaPackage);
        if (!result.isSuccess()) {
            reportError(result);
        }
        // After the end-of-stream package, canReceive is called once on the receiver.
        if (isEndOfStream) {
            packageReceiver.canReceive();
        }
        return result.isSuccess();
    }

    public Time getTailorTime() {
        return tailor.getTime();
    }

    /**
     * Reuses the current tailor, only stopping it, when it holds the very same config object
     * (reference equality); any other config gets a new tailor. On init failure the tailor is left
     * null and the media error is returned wrapped as a node error.
     */
    public final ErrorCode prepareTailor() {
        if (tailor != null && tailor.getConfig() == config) {
            tailor.stop();
        } else {
            if (tailor != null) {
                tailor.release();
                // packages queued for the old tailor are dropped
                clearPackages();
            }
            tailor = new VideoTailor(imageLoader, fboEglHolder);
            MediaErrorCode result = tailor.initialize(context, config);
            if (!result.isNone()) {
                tailor = null;
                return NodeErrorCode.fromMediaError(result);
            }
            // The courier is set as the callback only after a successful initialize, so a failed
            // tailor never reports frames.
            tailor.setCallback(packageCourier);
        }
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Empties the pending queue and cancels deliver actions not yet run, releasing every package
     * either path still holds.
     */
    public final void clearPackages() {
        MediaPackage pkg;
        while ((pkg = pendingPackages.poll()) != null) {
            pkg.release();
        }
        packageCourier.cancelPending();
    }

    /**
     * The first non-zero size wins: once width and height are both positive, later calls are
     * ignored, including sizes given to the constructor.
     */
    @Override
    public void onSurfaceRender(int width, int height) {
        MLog.info("VideoTailorSource", "onSurfaceReady: " + width + ", " + height);
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            return;
        }

        surfaceWidth = width;
        surfaceHeight = height;
    }

    public final boolean tryDeliverFrame(Time currentTime) {
        if (isInState(State.StateValue.STATE_RUNNING) || isActive() || endOfStream) {
            return false;
        }
        // Without a tailor this reports success so the clock keeps advancing in time with nothing
        // sent.
        if (tailor == null) {
            // tailor not set
            return true;
        }
        if (surfaceWidth == 0 || surfaceHeight == 0) {
            // surface not ready
            return false;
        }

        PackageAllocator allocator = outputPin.getAllocator();
        // Only when the allocator is still running is a missing package reported as an error;
        // otherwise the tick is skipped quietly.
        MediaPackage mediaPackage = allocator.get(-1);
        if (mediaPackage == null) {
            if (allocator.isRunning()) {
                reportError(NodeErrorCode.allocatorError);
            }
            return false;
        }

        tailor.setSize(surfaceWidth, surfaceHeight);
        // End of stream once the tick time reaches endTime; e.g. endTime 8 s and a 33,333,333 ns
        // interval end the stream at the first tick at or past 8 s, and later ticks return false.
        endOfStream = !endTime.isNegative() && currentTime.getValue() >= endTime.getValue();
        mediaPackage.setType(endOfStream ? MediaPackageType.MEDIA_END_OF_STREAM : MediaPackageType.MEDIA_NORMAL_DATA);
        mediaPackage.setTimestamp(currentTime);
        mediaPackage.setDuration(timeSignalTransmitter.getInterval());
        mediaPackage.setSize(1);
        // fill media with frame buffer
        FrameBufferObjectPackageAllocator.FrameBufferObjectMediaPackage vtMediaPackage = (FrameBufferObjectPackageAllocator.FrameBufferObjectMediaPackage) mediaPackage;
        Object token = vtMediaPackage.getToken();
        // Holding frameLock keeps the render request and the enqueue together, so onFrame cannot
        // poll before the matching package is queued.
        synchronized (frameLock) {
            tailor.updateLayers(currentTime, token);
            pendingPackages.offer(vtMediaPackage);
        }
        return true;
    }

    public void setBaseTime(Time time) {
        baseTime.set(time);
    }

    @Override
    public void setTailorCallback(TailorController.Callback callback) {
        this.callback = callback;
    }

    public final void setConfig(TailorConfig config) {
        this.config = config;
    }

    /**
     * Prepares a tailor only if a config is set, then resets stream flags, drops leftover packages
     * and resets delivery pacing.
     */
    @NonNull
    @Override
    public ErrorCode doPrepare() {
        if (config != null) {
            ErrorCode result = prepareTailor();
            if (!result.isSuccess()) {
                return result;
            }
        }
        endOfStream = false;
        receiverStarted = false;
        clearPackages();
        packageCourier.reset();
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Releases the tailor, then blocks until both worker threads stop before releasing the EGL
     * holder they may use.
     */
    @Override
    public ErrorCode doRelease() {
        if (tailor != null) {
            tailor.release();
            tailor = null;
        }
        driverThread.stopBlocking();
        courierThread.stopBlocking();
        fboEglHolder.release();
        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        ErrorCode result = super.doStart(latch);
        if (result.isSuccess()) {
            Time startTime = Time.fromNanos(0);
            // With tailor time in use, the clock starts at the tailor's current time and endTime
            // becomes the shorter of its duration and durationLimit; e.g. a 10 s duration with an
            // 8 s limit gives endTime 8 s.
            if (useTailorTime && tailor != null) {
                startTime.set(tailor.getTime());
                // end at the tailor's duration unless the duration limit is shorter
                if (tailor.getDuration().isLess(durationLimit)) {
                    endTime.set(tailor.getDuration());
                } else {
                    endTime.set(durationLimit);
                }
            }
            // The clock starts at 0 when tailor time is off or no tailor exists, and endTime keeps
            // its previous value.
            timeSignalTransmitter.setNextTime(startTime);
            timeSignalTransmitter.start();
        }
        return result;
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Stopping the clock first stops new frame requests; notifying waitLock then wakes any
        // deliver action still waiting out its delay.
        timeSignalTransmitter.stop();
        synchronized (waitLock) {
            waitLock.notify();
        }
        driverThread.postWithDefaultDelay(new StopAction(this, latch));
        // free pins
        freePins();
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * In sync mode the action runs on the driver thread through a BlockingAction and its result is
     * returned; in async mode SUCCESS returns at once and any failure reaches the caller only
     * through onTailorError.
     */
    @Override
    public ErrorCode applyTailorConfig(JSONObject config, boolean syncMode) {
        MLog.debug("VideoTailorSource", "setTailorConfig: " + config);
        SetTailorConfigAction action = new SetTailorConfigAction(this);
        action.parseConfig(config);
        if (syncMode) {
            BlockingAction<ErrorCode, SetTailorConfigAction> blockingAction = new BlockingAction<>(action.getName(), driverThread, action);
            blockingAction.run();
            return blockingAction.getResult();
        }
        driverThread.postWithDefaultDelay(action);
        return PipelineErrorCode.SUCCESS;
    }
}
