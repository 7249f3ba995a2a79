/*
 * Estimates the delay between two audio inputs by feeding every package from the reference pin
 * (index 0) and the compare pin (index 1) into one ThemeMatcher on a dedicated worker thread. Each
 * pin's processPackage hands its package to queueDelayEstimate, which posts a pooled
 * DelayEstimateAction; that action feeds the matcher under bufferLock, advances that pin's running
 * time and reports the lower of the two times to progress listeners. Pin callbacks drive the
 * shared state: canReceive marks an input started and, once both are, posts EndOfStreamAction to
 * read the delay, while canReceiveAt marks an input ended and isEndOfStream then cancels pending
 * work and resets the matcher once both have ended. doPrepare loads thresholds from remote config
 * and clears these flags, so it has to run before each new pass.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;
import zalnerix.live.core.engine.config.RemoteConfigHolder;
import zalnerix.live.core.engine.config.entity.processor.ThemeMatcherConfig;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.utils.ThemeMatcher;
import com.evmevik.core.engine.pipeline.Action;
import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.NodeConnectedResult;
import com.evmevik.core.engine.pipeline.Pin;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.errorcode.PipelineErrorCode;
import com.evmevik.core.engine.pipeline.base.pin.PushModeInputPin;
import com.evmevik.core.engine.pipeline.nodeinterfaces.DelayPeriodCalculator;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListenerSetter;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.engine.pipeline.util.TraceCountDownLatch;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DelayEstimateWithReferenceRenderer extends AbstractRenderer implements DelayPeriodCalculator,
        OnProgressListenerSetter
{
    /**
     * Pin 0: its packages go into the matcher's first argument and advance referenceTime.
     */
    public final DelayEstimateRendererInputPin referencePin;
    /**
     * Pin 1: its packages go into the matcher's second argument and advance compareTime.
     */
    public final DelayEstimateRendererInputPin comparePin;

    /**
     * Held while a package is fed into themeMatcher, so reference and compare data never enter the
     * matcher at the same time.
     */
    public final Object bufferLock = new Object();

    /**
     * Threshold values are copied in from remote config in doPrepare; checkFormatsMatch passes
     * this object to themeMatcher.init when a pin connects.
     */
    public final ThemeMatcher.Config matcherConfig = new ThemeMatcher.Config();
    public final ThemeMatcher themeMatcher = new ThemeMatcher();

    /**
     * Thread that runs every delay-estimate, flush, end-of-stream and stop action this renderer
     * posts.
     */
    public final MediaThread workerThread;
    /**
     * Recycles DelayEstimateAction instances built by DelayEstimateActionCreator; cancelAll drops
     * queued ones, whose onCancelled releases their packages.
     */
    public final CancellableActionPool<Void> actionPool;

    /**
     * Guards the two flushed flags so flushIfReady reads a consistent pair.
     */
    public final Object flushLock = new Object();
    /**
     * Set by setInputEnded for pin 0 and pin 1 respectively; cleared only in doPrepare.
     */
    public volatile boolean firstFlushed = false;
    public volatile boolean secondFlushed = false;

    /**
     * Set by setInputStarted; once both are true, each further call posts endOfStreamAction.
     * Cleared only in doPrepare.
     */
    public volatile boolean firstInputReady;
    public volatile boolean secondInputReady;

    /**
     * Running end time of the latest package from each pin, written in place by
     * DelayEstimateAction and compared there to pick the progress value.
     */
    public final Time referenceTime = Time.fromNanos(0L);
    public final Time compareTime = Time.fromNanos(0L);

    /**
     * Listeners receive onProgressUpdate for each processed package and onProgressStart whenever a
     * delay estimate is read.
     */
    public final List<OnProgressListener> progressListeners = new ArrayList<>(2);

    /**
     * One shared instance, posted again each time setInputStarted finds both inputs started.
     */
    public final EndOfStreamAction endOfStreamAction = new EndOfStreamAction(this);

    /**
     * Latest delay read from the matcher; getDelayTime rounds it to whole milliseconds.
     */
    public float delayEstimate = 0f;

    public DelayEstimateWithReferenceRenderer(@NonNull String name)
    {
        super(name);
        // The index given here is what the pin reports back to every renderer callback, so it must
        // agree with the getPin switch.
        this.referencePin = new DelayEstimateRendererInputPin(this, 0);
        this.comparePin = new DelayEstimateRendererInputPin(this, 1);

        workerThread = new MediaThread("DelayEstimateWithThemeMatch");
        actionPool = new CancellableActionPool<>(new DelayEstimateActionCreator(this));
    }

    @Override
    public Pin getPin(int index)
    {
        switch (index)
        {
        case 0:
            return referencePin;
        case 1:
            return comparePin;
        // Any index other than 0 or 1 has no pin.
        default:
            return null;
        }
    }

    /**
     * Runs on the worker thread through EndOfStreamAction: stores the matcher's current delay,
     * then signals listeners through onProgressStart. Always returns true.
     */
    public final boolean updateDelayAndNotify()
    {
        delayEstimate = themeMatcher.getDelay();

        for (int i = 0; i < progressListeners.size(); i++)
        {
            progressListeners.get(i).onProgressStart();
        }

        return true;
    }

    public Time getDelayTime()
    {
        // Math.round on a float yields an int, e.g. 123.6 becomes 124 ms and 123.4 becomes 123 ms.
        return Time.fromMillis(Math.round(delayEstimate));
    }

    /**
     * Called from each pin's isEndOfStream; pinIndex is not used. Only when both inputs are marked
     * ended are pending package actions cancelled and a FlushAction posted to reset the matcher;
     * it returns true either way.
     */
    public final boolean flushIfReady(int pinIndex)
    {
        synchronized (flushLock)
        {
            if (secondFlushed && firstFlushed)
            {
                actionPool.cancelAll();
                workerThread.postWithDefaultDelay(new FlushAction(this));
            }

            return true;
        }
    }

    /**
     * Runs on the caller's thread: takes a pooled action, binds the package and pin, and posts it.
     * The action later releases the package in execute or onCancelled, so the caller must not
     * release it. Always reports success, since the outcome of processing is not fed back here.
     */
    public final ErrorCode queueDelayEstimate(MediaPackage mediaPackage, int fromPinIndex)
    {
        DelayEstimateAction action = actionPool.obtain();
        action.setMediaPackage(mediaPackage);
        action.setPinIndex(fromPinIndex);

        workerThread.postWithDefaultDelay(action);
        return PipelineErrorCode.SUCCESS;
    }

    /**
     * Called from canReceiveAt; indexes other than 0 and 1 change nothing. Always returns true.
     */
    public final boolean setInputEnded(int pinIndex)
    {
        synchronized (flushLock)
        {
            if (pinIndex == 0)
            {
                firstFlushed = true;
            }
            else if (pinIndex == 1)
            {
                secondFlushed = true;
            }

            return true;
        }
    }

    @Override
    public void setOnProgressListener(OnProgressListener listener)
    {
        progressListeners.add(listener);
    }

    /**
     * Checks only against the other pin: pin 0 needs the compare pin connected, pin 1 needs the
     * reference pin, and while that other pin is unconnected the connection is accepted at once.
     * With both connected, the matcher must support the reference format and then initialise with
     * the compare format and current thresholds.
     */
    public final boolean checkFormatsMatch(int pinIndex)
    {
        if (pinIndex != 0 && !referencePin.isConnected())
        {
            return true;
        }

        if (pinIndex != 1 && !comparePin.isConnected())
        {
            return true;
        }

        MMediaFormat referenceFormat = referencePin.getNegotiatedFormat();
        MMediaFormat compareFormat = comparePin.getNegotiatedFormat();

        MAudioFormat referenceAudioFormat = referenceFormat.getAudioFormat();

        MAudioFormat compareAudioFormat = compareFormat.getAudioFormat();
        // init runs only if supports passes, because && stops at the first false.
        return themeMatcher.supports(referenceAudioFormat) && themeMatcher.init(compareAudioFormat, matcherConfig);
    }

    /**
     * Called from canReceive on each pin. The post happens on every call while both flags stay
     * true, not only the first, so several EndOfStreamAction runs can be queued.
     */
    public final boolean setInputStarted(int pinIndex)
    {
        if (pinIndex == 0)
        {
            firstInputReady = true;
        }

        if (pinIndex == 1)
        {
            secondInputReady = true;
        }

        if (firstInputReady && secondInputReady)
        {
            workerThread.postWithDefaultDelay(endOfStreamAction);
        }

        return true;
    }

    @Override
    @NonNull
    public ErrorCode doPrepare()
    {
        // Thresholds are read on each prepare, so a changed remote config applies from the next
        // pass.
        ThemeMatcherConfig config = RemoteConfigHolder.getInstance().getRemoteConfig().getProcessorConfig().getThemeMatcherConfig();

        matcherConfig.stdThreshold = config.getStdThreshold();
        matcherConfig.meanHighThreshold = config.getMeanHighThreshold();
        matcherConfig.meanLowThreshold = config.getMeanLowThreshold();
        matcherConfig.mediumHighThreshold = config.getMediumHighThreshold();
        matcherConfig.mediumLowThreshold = config.getMediumLowThreshold();
        matcherConfig.existThreshold = config.getExistThreshold();

        // Clears the start and end flags so a new pass needs both inputs to start and end again.
        firstInputReady = false;
        secondInputReady = false;
        firstFlushed = false;
        secondFlushed = false;

        // The thread is kept across stop, so it is started only when not already running.
        if (!workerThread.isRunning())
        {
            workerThread.start();
        }

        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease()
    {
        // Ordered so the thread that feeds the matcher is stopped before the matcher is released.
        workerThread.stopBlocking();
        if (themeMatcher != null)
        {
            themeMatcher.release();
        }

        return super.doRelease();
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch)
    {
        // Queued package actions are dropped first, releasing their packages; the latch is handed
        // to a StopAction on the worker thread rather than counted down here.
        actionPool.cancelAll();

        StopAction stopAction = new StopAction();
        stopAction.setLatch(latch);
        workerThread.postWithDefaultDelay(stopAction);
        return PipelineErrorCode.SUCCESS;
    }

    @Override
    public int getPinCount()
    {
        return 2;
    }

    /**
     * Carries the stop latch through the worker thread; its own work is only setting result to
     * true.
     */
    public static class StopAction extends CountDownAction<Boolean>
    {
        public Boolean result = true;

        private StopAction()
        {
        }

        @Override
        public void execute()
        {
            result = true;
        }

        @Override
        public Boolean getResult()
        {
            return result;
        }

        @Override
        public String getName()
        {
            return "StopAction";
        }
    }

    /**
     * Worker-thread wrapper around updateDelayAndNotify; result holds that call's return value.
     */
    public static class EndOfStreamAction implements Action<Boolean>, _Core_
    {
        public final DelayEstimateWithReferenceRenderer renderer;

        public boolean result = true;

        public EndOfStreamAction(@NonNull DelayEstimateWithReferenceRenderer renderer)
        {
            this.renderer = renderer;
        }

        @Override
        public Boolean getResult()
        {
            return result;
        }

        @Override
        public void run()
        {
            result = renderer.updateDelayAndNotify();
        }

        @Override
        public String getName()
        {
            return "EndOfStreamAction";
        }
    }

    /**
     * Worker-thread action that resets the matcher; posted by flushIfReady once both inputs have
     * ended.
     */
    public static class FlushAction implements Action<Void>, _Core_
    {
        public final DelayEstimateWithReferenceRenderer renderer;

        public FlushAction(DelayEstimateWithReferenceRenderer renderer)
        {
            this.renderer = renderer;
        }

        @Override
        public void run()
        {
            if (renderer.themeMatcher != null)
            {
                renderer.themeMatcher.reset();
            }
        }

        @Override
        public Void getResult()
        {
            return null;
        }

        @Override
        public String getName()
        {
            return "FlushAction";
        }
    }

    /**
     * Pooled per-package action: the pool supplies it, queueDelayEstimate binds a package and pin,
     * and either execute or onCancelled releases the package.
     */
    public static class DelayEstimateAction extends CancellableActionPool.CancellableAction<Void>
    {
        public final DelayEstimateWithReferenceRenderer renderer;

        public MediaPackage mediaPackage;
        public int pinIndex;

        public DelayEstimateAction(DelayEstimateWithReferenceRenderer renderer)
        {
            this.renderer = renderer;
        }

        @Override
        public void onCancelled()
        {
            // Releasing and nulling here keeps a cancelled, recycled action from holding a package
            // or a stale pin index.
            if (mediaPackage != null)
            {
                mediaPackage.release();
                mediaPackage = null;
            }
            pinIndex = 0;

            super.onCancelled();
        }

        @Override
        public void execute()
        {
            try
            {
                // The readable region is narrowed to the package's valid bytes: position back to 0
                // and limit at getSize, e.g. size 800 in a 1024-byte buffer gives the matcher
                // bytes 0 to 799.
                ByteBuffer buffer = mediaPackage.getBuffer();
                ((Buffer) buffer).rewind();
                ((Buffer) buffer).limit(mediaPackage.getSize());
                synchronized (renderer.bufferLock)
                {
                    if (pinIndex == 0)
                    {
                        // Reference data goes in as the first argument and compare data as the
                        // second, with the other side null.
                        renderer.themeMatcher.processInputOutput(buffer, null);
                    }
                    else if (pinIndex == 1)
                    {
                        renderer.themeMatcher.processInputOutput(null, buffer);
                    }
                }

                ((Buffer) buffer).limit(buffer.capacity());

                if (pinIndex == 0)
                {
                    // Adds the package duration to its timestamp with referenceTime passed as the
                    // destination, so the pin's time tracks the end of its latest package.
                    mediaPackage.getTimestamp().add(mediaPackage.getDuration(), renderer.referenceTime);
                }
                else if (pinIndex == 1)
                {
                    mediaPackage.getTimestamp().add(mediaPackage.getDuration(), renderer.compareTime);
                }

                // progress is reported as the position of the input that lags behind
                for (int i = 0; i < renderer.progressListeners.size(); i++)
                {
                    if (renderer.referenceTime.isLessOrEqual(renderer.compareTime))
                    {
                        renderer.progressListeners.get(i).onProgressUpdate(renderer.referenceTime);
                    }
                    else
                    {
                        renderer.progressListeners.get(i).onProgressUpdate(renderer.compareTime);
                    }
                }
            }
            finally
            {
                // The package is released on every path, and pinIndex reset before the action goes
                // back to the pool.
                mediaPackage.release();
                pinIndex = 0;
            }
        }

        public void setMediaPackage(MediaPackage mediaPackage)
        {
            this.mediaPackage = mediaPackage;
        }

        public void setPinIndex(int pinIndex)
        {
            this.pinIndex = pinIndex;
        }

        @Override
        public String getName()
        {
            return "DelayEstimateAction";
        }
    }

    /**
     * Factory the pool uses to build new DelayEstimateAction instances bound to this renderer.
     */
    public static class DelayEstimateActionCreator implements CancellableActionPool.CancellableActionCreator<Void>,
            _Core_
    {
        public final DelayEstimateWithReferenceRenderer renderer;

        public DelayEstimateActionCreator(DelayEstimateWithReferenceRenderer renderer)
        {
            this.renderer = renderer;
        }

        @Override
        public CancellableActionPool.CancellableAction<Void> create()
        {
            return new DelayEstimateAction(renderer);
        }
    }

    /**
     * Input pin that forwards connection and stream callbacks to the renderer together with its
     * own index.
     */
    public static class DelayEstimateRendererInputPin extends PushModeInputPin
    {
        /**
         * Format offered while neither pin is connected.
         */
        public static final MAudioFormat[] defaultFormats =
                new MAudioFormat[]{
                        new MAudioFormat(4000, 1, MAudioFormat.BitPerSample.PCM_FLOAT)
                };

        public final DelayEstimateWithReferenceRenderer renderer;
        public final int index;

        public DelayEstimateRendererInputPin(@NonNull DelayEstimateWithReferenceRenderer renderer, int index)
        {
            super(renderer);
            this.renderer = renderer;
            this.index = index;
        }

        @Override
        public boolean canReceive()
        {
            // setInputStarted runs first on every call and always returns true, so the answer
            // comes from the superclass.
            return renderer.setInputStarted(index) && super.canReceive();
        }

        @Override
        public boolean isEndOfStream()
        {
            // The flush check runs on every call, before the superclass answers.
            renderer.flushIfReady(index);
            return super.isEndOfStream();
        }

        @Override
        public boolean canReceiveAt(Time timeout)
        {
            // Marks this input ended on every call, whatever the timeout.
            renderer.setInputEnded(index);
            return super.canReceiveAt(timeout);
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

        /**
         * Once either pin is connected, both pins offer only that pin's negotiated format, the
         * reference pin taking precedence, so the second connection has to match the first.
         */
        @Override
        public Vector<MMediaFormat> getSupportedFormats()
        {
            Vector<MMediaFormat> supportedFormats = new Vector<>();
            if (renderer.referencePin.isConnected())
            {
                supportedFormats.add(renderer.referencePin.getNegotiatedFormat());
            }
            else if (renderer.comparePin.isConnected())
            {
                supportedFormats.add(renderer.comparePin.getNegotiatedFormat());
            }
            else
            {
                for (int i = 0; i < defaultFormats.length; i++)
                {
                    supportedFormats.add(new MMediaFormat(MMediaFormat.MajorFormat.AUDIO, MMediaFormat.SubFormat.PCM_DATA, defaultFormats[i]));
                }
            }

            return supportedFormats;
        }

        @Override
        public boolean completeConnection(boolean isConnected, Pin.AbstractOutputPin outputPin)
        {
            if (isConnected)
            {
                // On connect the pair of formats is checked against the matcher; a failed check
                // rejects the connection before the superclass completes it.
                if (!renderer.checkFormatsMatch(index))
                {
                    return false;
                }
            }

            return super.completeConnection(isConnected, outputPin);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat mediaFormat)
        {
            Vector<MMediaFormat> supportedFormats = getSupportedFormats();
            if (supportedFormats.isEmpty())
            {
                return NodeConnectedResult.CONNECTED_FAILED;
            }

            // Returns on the first match; otherwise the last comparison decides the failure code,
            // e.g. two candidates that both mismatch report the second one's reason.
            MediaFormatMatcher.CompareResult result = MediaFormatMatcher.CompareResult.MEDIA_FORMAT_MATCHED;
            for (int i = 0; i < supportedFormats.size(); i++)
            {
                result = MediaFormatMatcher.compare(mediaFormat, supportedFormats.get(i));
                if (result == MediaFormatMatcher.CompareResult.MEDIA_FORMAT_MATCHED)
                {
                    return NodeConnectedResult.CONNECTED_SUCCESS;
                }
            }

            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(result);
        }

        @Override
        public ErrorCode processPackage(MediaPackage mediaPackage)
        {
            // The package is only queued here; the renderer's action releases it.
            return renderer.queueDelayEstimate(mediaPackage, index);
        }
    }
}
