/*
 * Estimates the delay between two mono 16-bit PCM audio streams that arrive on two input pins.
 * Each incoming package is wrapped in a pooled action and posted to one media thread, which feeds
 * it to a DelayEstimator as the first or second stream, records the pin's end time and reports the
 * smaller of the two end times to progress listeners. Seeking and the point where both pins report
 * ready each append the estimator's current average delay to delayTimes, which getAverageDelay
 * averages. estimatorLock guards the estimator, timesLock guards delayTimes and stateLock guards
 * the started flags. Until the first seek the estimator is null, so packages only advance the pin
 * times.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.DelayEstimator;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.MediaSeeking;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.AtomicAction;
import com.evmevik.core.engine.pipeline.base.action.BlockingAction;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.PushModeInputPin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.DelayPeriodCalculator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListenerSetter;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

// Uses DelayEstimator to estimate delay between two inputs.
public class DelayEstimateRenderer extends AbstractRenderer implements DelayPeriodCalculator, OnProgressListenerSetter, MediaSeeking {

    public static class DelayEstimateRendererInputPin extends PushModeInputPin {

        public final DelayEstimateRenderer renderer;
        public final int pinIndex;

        @Override
        public int getBufferCount() {
            return 4;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public boolean canReceive() {
            // updateReadyState runs first and marks this pin ready whatever super.canReceive
            // returns.
            return renderer.updateReadyState(pinIndex) && super.canReceive();
        }
        @Override
        public boolean isEndOfStream() {
            // Checking for end of stream also cancels queued work and flushes the estimator once
            // both pins have started.
            renderer.flushPipeline(pinIndex);
            return super.isEndOfStream();
        }

        @Override
        public boolean canReceiveAt(Time time) {
            // Marks the pin as started; flushPipeline acts only after both pins have been through
            // here.
            renderer.activatePin(pinIndex);
            return super.canReceiveAt(time);
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            Vector<MMediaFormat> formats = new Vector<>();
            // Once either pin is connected, both pins offer only that pin's negotiated format, so
            // the two streams share one format. With neither connected, every entry of
            // supportedFormats is offered.
            if (renderer.firstPin.isConnected())
                formats.add(renderer.firstPin.getNegotiatedFormat());
            else if (renderer.secondPin.isConnected())
                formats.add(renderer.secondPin.getNegotiatedFormat());
            else
                for (int i = 0; i < supportedFormats.length; i++) {
                    formats.add(new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.PCM_DATA, supportedFormats[i]));
                }

            return formats;
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            Vector<MMediaFormat> supportedFormats = getSupportedFormats();
            // An empty list fails the connection outright rather than reporting a comparison
            // result.
            if (supportedFormats.isEmpty())
                return NodeConnectedResult.CONNECTED_FAILED;

            MediaFormatMatcher.CompareResult compareResult = MediaFormatMatcher.CompareResult.MEDIA_FORMAT_MATCHED;
            // Stops at the first exact match. If nothing matches, the result of the last
            // comparison is converted, so with no connected pin and no match the 16000 Hz entry
            // decides the reported failure.
            for (int i = 0; i < supportedFormats.size(); i++) {
                compareResult = MediaFormatMatcher.compare(format, supportedFormats.get(i));
                if (compareResult == MediaFormatMatcher.CompareResult.MEDIA_FORMAT_MATCHED)
                    return NodeConnectedResult.CONNECTED_SUCCESS;
            }

            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(compareResult);
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage) {
            // The package is handed over to the queued action, which releases it.
            return renderer.queuePackage(mediaPackage, pinIndex);
        }


        /**
         * Three mono 16-bit PCM rates, offered in this order while neither pin is connected.
         */
        public final static MAudioFormat[] supportedFormats = {
                new MAudioFormat(48000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(32000, 1, MAudioFormat.BitPerSample.PCM_16_BIT),
                new MAudioFormat(16000, 1, MAudioFormat.BitPerSample.PCM_16_BIT)
        };



        public DelayEstimateRendererInputPin(@NonNull DelayEstimateRenderer renderer, int pinIndex) {
            super(renderer);
            this.renderer = renderer;
            this.pinIndex = pinIndex;
        }
    }

    public static class DelayEstimateActionCreator implements CancellableActionPool.CancellableActionCreator<Void>, _Core_ {

        public final DelayEstimateRenderer renderer;

        public DelayEstimateActionCreator(DelayEstimateRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public CancellableActionPool.CancellableAction<Void> create() {
            // Called by the pool when it has no idle action to reuse.
            return new DelayEstimateAction(renderer);
        }
    }

    public static class DelayEstimateAction extends CancellableActionPool.CancellableAction<Void> {

        public final DelayEstimateRenderer renderer;
        public MediaPackage mediaPackage;
        public int pinIndex;

        public DelayEstimateAction(DelayEstimateRenderer renderer) {
            Time.fromNanos(0L);
            this.renderer = renderer;
        }

        @Override
        public void onCancelled() {
            // A cancelled action may still hold a package that never ran, so it is released here
            // before the action goes back to the pool.
            if (mediaPackage != null){
                mediaPackage.release();
                mediaPackage = null;
            }

            pinIndex = 0;
            super.onCancelled();
        }

        @Override
        public void execute() {
            try {
                // The buffer is rewound and limited to the package size so the estimator reads
                // only the valid bytes, and its limit is set back to capacity afterwards.
                ByteBuffer buffer = mediaPackage.getBuffer();
                buffer.rewind();
                buffer.limit(mediaPackage.getSize());

                synchronized (renderer.estimatorLock) {
                    // Pin 0 feeds the estimator's first argument and pin 1 the second. With no
                    // estimator yet, the package still advances the pin time below.
                    if (renderer.delayEstimator != null && pinIndex == 0) {
                        renderer.delayEstimator.process(buffer, null);
                    } else if (renderer.delayEstimator != null && pinIndex == 1) {
                        renderer.delayEstimator.process(null, buffer);
                    }
                }

                buffer.limit(buffer.capacity());

                if (pinIndex == 0) {
                    // Stores the package's end time, timestamp plus duration, as the progress of
                    // this pin.
                    mediaPackage.getTimestamp().add(mediaPackage.getDuration(), renderer.firstPinTime);
                } else {
                    mediaPackage.getTimestamp().add(mediaPackage.getDuration(), renderer.secondPinTime);
                }

                // Progress is the slower pin's end time. For example, end times of 2 s on pin 0
                // and 1.5 s on pin 1 report 1.5 s.
                Time time = (renderer.firstPinTime.isLessOrEqual(renderer.secondPinTime)) ? renderer.firstPinTime : renderer.secondPinTime;
                // notify listeners
                for (int i = 0; i < renderer.progressListeners.size(); i++) {
                    OnProgressListener listener = renderer.progressListeners.get(i);
                    listener.onProgressUpdate(time);
                }

            } finally {
                // Runs even if processing throws, so every executed package is released and the
                // action returns to a neutral pin index.
                mediaPackage.release();
                pinIndex = 0;
            }
        }

        public void setMediaPackage(MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        public void setPinIndex(int pinIndex) {
            this.pinIndex = pinIndex;
        }
        @Override
        public String getName() {
            return "DelayEstimateAction";
        }
    }


    public static class StopAction extends CountDownAction<Boolean> {

        public Boolean result = Boolean.TRUE;

        private StopAction() {}

        @Override
        public void execute() {
            // Does no work itself; it lets the caller's latch be counted down once the media
            // thread reaches it.
            result = Boolean.TRUE;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "StopAction";
        }
    }


    public static class  FlushAction implements Action<Void>, _Core_ {

        public final DelayEstimateRenderer renderer;


        public FlushAction(DelayEstimateRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public void run() {
            // Flushing has no effect while no seek has created an estimator.
            if (renderer.delayEstimator != null)
                renderer.delayEstimator.flush();
        }

        @Override
        public Void getResult() {
            return null;
        }

        @Override
        public String getName() {
            return "FlushAction";
        }
    }

    public static class SeekAction extends AtomicAction.SynchronizedSubAction<Boolean>{

        public final DelayEstimateRenderer renderer;
        public boolean done;


        public static class ChangeDelayEstimator implements Action<Boolean>, _Core_ {

            public final DelayEstimateRenderer renderer;
            public boolean result;

            public ChangeDelayEstimator(DelayEstimateRenderer renderer) {
                this.renderer = renderer;
            }

            @Override
            public Boolean getResult() {
                return result;
            }

            @Override
            public void run() {
                // Release, creation, init and reset all happen under estimatorLock, so a
                // concurrent DelayEstimateAction never feeds a released or uninitialised
                // estimator.
                synchronized (renderer.estimatorLock) {
                    if (renderer.delayEstimator != null)
                        renderer.delayEstimator.release();

                    renderer.delayEstimator = new DelayEstimator();
                    // Both pins must already have negotiated formats; the estimator is built for
                    // the first pin's format and the second pin's format.
                    renderer.delayEstimator.init(renderer.firstPin.getNegotiatedFormat().getAudioFormat(),
                            renderer.secondPin.getNegotiatedFormat().getAudioFormat());
                    renderer.delayEstimator.reset();
                }

                result = true;
            }

            @Override
            public String getName() {
                return "ChangeDelayEstimator";
            }
        }

        public SeekAction(DelayEstimateRenderer renderer){
            this.renderer = renderer;
        }

        @Override
        public void execute() {
            // With an existing estimator, pending packages from before the seek are cancelled and
            // the estimator's average delay so far is saved into delayTimes before it is replaced.
            if (renderer.delayEstimator != null){

                renderer.actionPool.cancelAll();

                final Time delayTime;
                synchronized (renderer.estimatorLock){
                    delayTime = renderer.delayEstimator.getAverageDelay();
                }

                synchronized (renderer.timesLock){
                    renderer.delayTimes.add(delayTime);
                }

                // The replacement is handed to BlockingAction with the media thread, so it is done
                // as an action on that thread, where the package actions also run.
                new BlockingAction<Boolean, ChangeDelayEstimator>("ChangeDelayEstimator", renderer.mediaThread, new ChangeDelayEstimator(renderer)).run();
                done = true;

            } else {
                // On the first seek there is nothing to save or replace, and the estimator is
                // created directly on the calling thread.
                synchronized (renderer.estimatorLock) {
                    renderer.delayEstimator = new DelayEstimator();
                    renderer.delayEstimator.init(renderer.firstPin.getNegotiatedFormat().getAudioFormat(),
                            renderer.secondPin.getNegotiatedFormat().getAudioFormat());
                    renderer.delayEstimator.reset();
                }

                done = true;
            }
        }

        @Override
        public Boolean getResult() {
            return done;
        }

        @Override
        public String getName() {
            return "SeekAction";
        }
    }

    /**
     * Pin indices 0 and 1 decide which estimator input each pin feeds.
     */
    public final DelayEstimateRendererInputPin firstPin = new DelayEstimateRendererInputPin(this, 0);
    public final DelayEstimateRendererInputPin secondPin = new DelayEstimateRendererInputPin(this, 1);

    /**
     * The started flags are set by canReceiveAt and the ready flags by canReceive; doPrepare
     * clears only the ready flags.
     */
    public volatile boolean firstPinStarted, firstPinReady, secondPinStarted, secondPinReady;
    public final Object stateLock = new Object();
    public final Object timesLock = new Object();

    public final MediaThread mediaThread = new MediaThread("DelayEstimate");

    /**
     * Actions are reused; each one holds a package from queuePackage until it runs or is
     * cancelled.
     */
    public final CancellableActionPool<Void> actionPool = new CancellableActionPool<>(new DelayEstimateActionCreator(this));


    // per pin times
    public final Time firstPinTime = Time.fromNanos(0);
    /**
     * Both times are written only by DelayEstimateAction and start at zero.
     */
    public final Time secondPinTime = Time.fromNanos(0);

    /**
     * One entry per seek that had an estimator and per ready-state check taken with an estimator
     * present.
     */
    public final List<Time> delayTimes = new ArrayList<Time>();

    /**
     * Calculate the average of delay times
     */
    public Time getAverageDelay(){
        // The sum is built in a fresh Time by adding into itself, then divided by the count. For
        // example, delays of 10 ms and 20 ms give 30 ms, divided by 2 gives 15 ms.
        Time avg;
        synchronized (timesLock){
            if (!delayTimes.isEmpty()) {
                avg = Time.fromNanos(0);
                for(int i = 0; i < delayTimes.size(); i++){
                    avg.add(delayTimes.get(i), avg);
                }
                averageTime.setValue(avg.getValue() / delayTimes.size());
            }
        }

        // Always returns the same averageTime object; with no recorded delays it still holds the
        // previous average, or zero before any.
        return averageTime;
    }

    public final List<OnProgressListener> progressListeners = new ArrayList<>(2);
    public DelayEstimator delayEstimator = null;
    public final EndOfStreamAction endOfStreamAction = new EndOfStreamAction(this);
    public final Object estimatorLock = new Object();
    /**
     * Shared result object for getAverageDelay, overwritten on each call that has delays.
     */
    public final Time averageTime = Time.fromNanos(0);


    public DelayEstimateRenderer(@NonNull String name) {
        super(name);
    }

    @Override
    public Pin getPin(int index) {
        // Only indices 0 and 1 exist; any other index gives null.
        switch (index) {
            case 0:
                return firstPin;
            case 1:
                return secondPin;
            default:
                return null;
        }
    }

    /**
     * Notify listeners with the EndOfStream event
     */
    public final boolean notifyListeners() {
        int i;
        // Calls onProgressStart on each listener, in the order they were added.
        for(i = 0; i < progressListeners.size(); i++)
            progressListeners.get(i).onProgressStart();

        return true;
    }

    /**
     * Add the OnProgressListener
     * */
    @Override
    public void setOnProgressListener(OnProgressListener listener) {
        // A listener added twice is called twice.
        progressListeners.add(listener);
    }

    /*************** InputPin's functions **************/
    public final boolean flushPipeline(int pinIndex) {
        synchronized (stateLock) {
            // Acts only once both pins have received data, so an early end-of-stream check on one
            // pin does not discard the other pin's work.
            if (secondPinStarted && firstPinStarted) {
                actionPool.cancelAll();
                // Cancelling first drops queued packages, and the flush then runs on the media
                // thread after actions already posted there.
                mediaThread.postWithDefaultDelay(new FlushAction(this));
            }

            return true;
        }
    }

    public final ErrorCode queuePackage(@NonNull MediaPackage mediaPackage, int pinIndex) {

        // The action takes ownership of the package, which is released after execution or on
        // cancel. The call always reports success.
        DelayEstimateAction action = actionPool.obtain();
        action.setMediaPackage(mediaPackage);
        action.setPinIndex(pinIndex);

        mediaThread.postWithDefaultDelay(action);

        return PipelineErrorCode.SUCCESS;
    }

    public final boolean activatePin(int pinIndex) {
        synchronized (stateLock) {
            if (pinIndex == 0)
                firstPinStarted = true;
            else if (pinIndex == 1)
                secondPinStarted = true;
        }
        return true;
    }

    public final boolean updateReadyState(int pinIndex){

        if (pinIndex == 0)
            firstPinReady = true;

        if (pinIndex == 1)
            secondPinReady = true;

        // Once both flags are set, each call records the estimator's current average delay and
        // posts the single shared endOfStreamAction. Calls made before any seek post the action
        // without recording a delay.
        if (firstPinReady && secondPinReady) {
            synchronized (estimatorLock) {
                if(delayEstimator != null){
                    synchronized (timesLock){
                        delayTimes.add(delayEstimator.getAverageDelay());
                    }
                }
            }
            mediaThread.postWithDefaultDelay(endOfStreamAction);
        }

        return true;
    }

    /*************** AbstractRenderer's functions **************/
    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Clearing the ready flags lets a new run record its delay again once both pins report
        // ready.
        firstPinReady = false;
        secondPinReady = false;

        // The thread is started only once, so preparing again keeps the running thread.
        if (!mediaThread.isRunning())
            mediaThread.start();

        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // Stopping the thread before releasing the estimator keeps queued actions from using it
        // after release.
        mediaThread.stopBlocking();
        if (delayEstimator != null)
            delayEstimator.release();

        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Remove all pending actions from render thread.
        actionPool.cancelAll();
        // Posted after the pool is cancelled, so the latch is released behind only work not
        // removed by that cancel.
        final CountDownAction<Boolean> action = new StopAction();
        // Set latch, so do stop can finish.
        action.setLatch(latch);
        mediaThread.postWithDefaultDelay(action);
        return PipelineErrorCode.SUCCESS;
    }

    public static class EndOfStreamAction implements Action<Boolean>, _Core_{
        public final DelayEstimateRenderer renderer;
        public boolean result = true;

        public EndOfStreamAction(@NonNull DelayEstimateRenderer renderer){
            this.renderer = renderer;
        }

        @Override
        public void run() {
            // The result is whatever notifyListeners returns, which is always true.
            result = renderer.notifyListeners();
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public String getName() {
            return "EndOfStreamAction";
        }
    }

    @Override
    public AtomicAction.SubAction<Boolean> seek(Time time) {
        // The time argument is ignored; each seek gets a fresh SeekAction.
        return new SeekAction(this);
    }

    @Override
    public int getPinCount() {
        return 2;
    }

    @Override
    public void flush() {

    }


}
