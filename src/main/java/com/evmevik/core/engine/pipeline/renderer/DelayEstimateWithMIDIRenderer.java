/*
 * Estimates a delay by feeding mono 32-bit float PCM audio at 4000 Hz, arriving on a single
 * push-mode input pin, into a ThemeMatcher that has loaded a MIDI file. Nearly all matcher work
 * runs as actions posted to mediaThread. Start posts LoadMidiAction, which uses the path and range
 * given earlier through loadMidiFile and setLoadRange. Each package becomes a pooled
 * DelayEstimateAction, and EndOfStreamAction reads the matcher's delay into delayEstimateValue.
 * The exception is checkInputFormat, which calls themeMatcher.init with matcherConfig while a
 * connection completes. Stop cancels queued package actions and posts a StopAction that carries
 * the caller's latch.
 */
package com.evmevik.core.engine.pipeline.renderer;

import android.text.TextUtils;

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
import com.evmevik.core.engine.pipeline.base.AbstractNodeErrorCode;
import com.evmevik.core.engine.pipeline.base.MMediaFormat;
import com.evmevik.core.engine.pipeline.base.MediaFormatMatcher;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.CancellableActionPool;
import com.evmevik.core.engine.pipeline.base.action.CountDownAction;
import com.evmevik.core.engine.pipeline.base.errorcode.NodeIDProvider;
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

public class DelayEstimateWithMIDIRenderer extends AbstractRenderer
        implements DelayPeriodCalculator, OnProgressListenerSetter {



    public final DelayEstimateRendererInputPin inputPin =
            new DelayEstimateRendererInputPin(this, 0);

    /**
     * Input pin that forwards its flow-control and data callbacks to the owning renderer, passing
     * its index so the renderer can tell pins apart, though getPin only ever returns this one at
     * index 0.
     */
    public static class DelayEstimateRendererInputPin extends PushModeInputPin {


        public final DelayEstimateWithMIDIRenderer renderer;

        public final int index;

        /**
         * Only format offered while unconnected: 4000 samples per second, one channel, float
         * samples.
         */
        public final static MAudioFormat[] formats = {
                new MAudioFormat(
                        4000,
                        1,
                        MAudioFormat.BitPerSample.PCM_FLOAT
                )
        };

        public DelayEstimateRendererInputPin(
                @NonNull final DelayEstimateWithMIDIRenderer renderer,
                final int index
        ) {
            super(renderer);

            this.renderer = renderer;
            this.index = index;
        }

        @Override
        public boolean canReceive() {
            // Each call posts endOfStreamAction to the media thread before asking the superclass.
            // queueEndOfStream always returns true, so the answer is the superclass's alone.
            return renderer.queueEndOfStream(index)
                    && super.canReceive();
        }

        @Override
        public boolean isEndOfStream() {
            // Posts a FlushAction first if canReceiveAt has marked a flush as pending since the
            // pin was created.
            renderer.flushIfPending(index);

            return super.isEndOfStream();
        }

        @Override
        public boolean canReceiveAt(Time ts) {
            // Only records that a flush is wanted; the reset itself is posted later by
            // isEndOfStream through flushIfPending.
            renderer.markFlushPending(index);

            return super.canReceiveAt(ts);
        }

        @Override
        public Vector<MMediaFormat> getSupportedFormats() {
            final Vector<MMediaFormat> medias = new Vector<>();

            // Once connected, only the negotiated format is reported, so acceptFormat then matches
            // against that single format instead of the fixed list.
            if (!renderer.inputPin.isConnected()) {
                //Add all available input formats of the renderer if the
                // pin is not connected yet
                for ( int i = 0 ; i < formats.length ; i++ ) {
                    medias.add(
                            new MMediaFormat(
                                    MMediaFormat.MajorFormat.AUDIO,
                                    MMediaFormat.SubFormat.PCM_DATA,
                                    formats[i]
                            )
                    );
                }
            } else {
                medias.add(renderer.inputPin.getNegotiatedFormat());
            }

            return medias;
        }

        @Override
        public boolean completeConnection(
                boolean checkConnectedNodes,
                Pin.AbstractOutputPin outputPin
        ) {
            // When connected nodes are checked, the matcher is initialised for the negotiated
            // format here, and a failed init rejects the connection before the base class
            // completes it.
            if (checkConnectedNodes && !renderer.checkInputFormat(index)) {
                return false;
            }

            return super.completeConnection(checkConnectedNodes, outputPin);
        }

        @Override
        public NodeConnectedResult acceptFormat(MMediaFormat format) {
            final Vector<MMediaFormat> medias = getSupportedFormats();

            if (medias.isEmpty())
                return NodeConnectedResult.CONNECTED_FAILED;

            // Starts as MATCHED so the loop can overwrite it; the list is never empty past the
            // check above, so at least one real comparison happens.
            MediaFormatMatcher.CompareResult cr =
                    MediaFormatMatcher.CompareResult.MEDIA_FORMAT_MATCHED;

            for ( int i = 0 ; i < medias.size() ; i++ ) {
                cr = MediaFormatMatcher.compare(format, medias.get(i));

                if (cr == MediaFormatMatcher.CompareResult.MEDIA_FORMAT_MATCHED) {
                    return NodeConnectedResult.CONNECTED_SUCCESS;
                }
            }

            // No candidate matched, so the result of the last comparison decides which failure
            // code is returned. With a single candidate, that is its own mismatch reason.
            return NodeConnectedResult.mediaFormatCompareResultToConnectedResult(cr);
        }

        @Override
        public int getBufferCount() {
            return 4;
        }

        @Override
        public int getBufferSize() {
            return 0;
        }

        @Override
        public ErrorCode processPackage(MediaPackage mp) {
            // Processing is asynchronous: the package is queued for the media thread and success
            // is returned at once, whatever the matcher later does with it.
            return renderer.queueDelayEstimate(mp, index);
        }
    }

    /**
     * Held only around themeMatcher.processInput in the code shown.
     */
    public final Object bufferLock = new Object();

    /**
     * Filled from remote configuration in doPrepare and handed to themeMatcher.init when the input
     * format is checked, so init uses whatever thresholds doPrepare has copied in by then.
     */
    public final ThemeMatcher.Config matcherConfig = new ThemeMatcher.Config();

    public final ThemeMatcher themeMatcher = new ThemeMatcher();

    public final MediaThread mediaThread
            = new MediaThread("DelayEstimateWithMIDIThemeMatchRenderer");

    /**
     * Recycles DelayEstimateAction objects; cancelAll drops queued package actions, and their
     * onCancelled releases any package they still hold.
     */
    public final CancellableActionPool<Void> actionPool = new CancellableActionPool<>(
            new DelayEstimateActionCreator(this)
    );

    /**
     * Set by markFlushPending under flushLock and read by flushIfPending under the same lock.
     */
    public volatile boolean flushRequested = false;

    public final Object flushLock = new Object();

    /**
     * Reused as the progress position written by each DelayEstimateAction; the final estimate
     * lives in delayEstimateValue instead.
     */
    public final Time estimatedDelay = Time.fromNanos(0L);

    public final List<OnProgressListener> progressListeners = new ArrayList<>(2);

    public final EndOfStreamAction endOfStreamAction = new EndOfStreamAction(this);

    public float delayEstimateValue = 0;

    public final LoadMidiAction loadMidiAction = new LoadMidiAction(this);

    /**
     * Runs on the media thread through EndOfStreamAction and stores the matcher's current delay,
     * then tells each registered listener through onProgressStart. It always returns true.
     */
    public final boolean estimateDelay() {
        delayEstimateValue = themeMatcher.getDelay();

        //Notify the progress listeners that the estimation is done
        for (int i = 0 ; i < progressListeners.size() ; i++) {
            progressListeners.get(i).onProgressStart();
        }

        return true;
    }

    public DelayEstimateWithMIDIRenderer(@NonNull final String name) {
        super(name);
    }

    @Override
    public Pin getPin(int index) {
        if (index == 0)
            return inputPin;
        else
            return null;
    }

    @Override
    public int getPinCount() {
        return 1;
    }

    public Time getDelayEstimate() {
        // Treats the stored float as microseconds and rounds to the nearest whole one, e.g. 1234.6
        // becomes 1235 µs and 1234.4 becomes 1234 µs.
        return Time.fromMicros(Math.round(delayEstimateValue));
    }

    @Override
    public void setOnProgressListener(OnProgressListener listener) {
        // Listeners accumulate; each call adds another entry instead of replacing earlier ones.
        progressListeners.add(listener);
    }

    @Override
    @NonNull
    public ErrorCode doPrepare() {
        //Load the configuration
        final ThemeMatcherConfig config =
                RemoteConfigHolder
                        .getInstance()
                        .getRemoteConfig()
                        .getProcessorConfig()
                        .getThemeMatcherConfig();

        matcherConfig.stdThreshold = config.getStdThreshold();
        matcherConfig.meanHighThreshold = config.getMeanHighThreshold();
        matcherConfig.meanLowThreshold = config.getMeanLowThreshold();
        matcherConfig.mediumHighThreshold = config.getMediumHighThreshold();
        matcherConfig.mediumLowThreshold = config.getMediumLowThreshold();
        matcherConfig.existThreshold = config.getExistThreshold();

        // The check lets prepare run more than once without starting the thread twice.
        if (!mediaThread.isRunning())
            mediaThread.start();

        return super.doPrepare();
    }

    @Override
    public ErrorCode doRelease() {
        // The thread is stopped before the matcher it drives is released.
        mediaThread.stopBlocking();

        if (themeMatcher != null) {
            themeMatcher.release();
        }

        return super.doRelease();
    }

    @Override
    public ErrorCode doStart(TraceCountDownLatch latch) {
        // Posted ahead of the base start, so the MIDI load is queued before any package action
        // this node queues afterwards.
        mediaThread.postWithDefaultDelay(loadMidiAction);

        return super.doStart(latch);
    }

    @Override
    public ErrorCode doStop(TraceCountDownLatch latch) {
        // Queued package actions are cancelled so their packages are released instead of
        // processed.
        actionPool.cancelAll();

        StopAction stopAction = new StopAction();
        stopAction.setLatch(latch);

        mediaThread.postWithDefaultDelay(stopAction);

        // Returns without calling the base doStop; completion is signalled through the latch
        // carried by the posted StopAction.
        return PipelineErrorCode.SUCCESS;
    }

    public final boolean flushIfPending(int pinIndex) {
        synchronized (flushLock) {
            if (flushRequested) {
                // Pending package actions are cancelled before the reset is queued, so packages
                // that arrived before the flush are dropped instead of being fed to the matcher
                // after it resets.
                actionPool.cancelAll();

                mediaThread.postWithDefaultDelay(new FlushAction(this));
            }
        }

        return true;
    }

    public void loadMidiFile(String midiFilePath) {
        // Only stores the path; it takes effect when doStart posts loadMidiAction, so it must be
        // set before start.
        loadMidiAction.setPath(midiFilePath);
    }

    public void setLoadRange(Time start, Time end) {
        // Stored for the next load; both ends must be set whenever a path is set, because
        // LoadMidiAction converts them without a null check.
        loadMidiAction.setRange(start, end);
    }

    public final ErrorCode queueDelayEstimate(MediaPackage mediaPackage, int pinIndex) {
        // The cast holds because the pool's creator only ever builds DelayEstimateAction
        // instances.
        DelayEstimateAction action = (DelayEstimateAction)actionPool
                .obtain();

        // From here the action owns the package: it releases it after processing, or in
        // onCancelled if it is cancelled first.
        action.setPackage(mediaPackage);

        mediaThread.postWithDefaultDelay(action);

        return PipelineErrorCode.SUCCESS;
    }

    public final boolean markFlushPending(int atIndex) {
        //Request the flush action
        synchronized (flushLock) {
            flushRequested = true;
        }

        return true;
    }

    public final boolean checkInputFormat(int pinIndex) {
        // A non-zero index with the pin unconnected passes without touching the matcher; index 0
        // always reaches init and reads the negotiated format.
        if (pinIndex != 0 && !inputPin.isConnected())
            return true;

        MMediaFormat inputFormat =  inputPin.getNegotiatedFormat();
        //Configure the matcher for the input format
        return themeMatcher.init(
                inputFormat.getAudioFormat(),
                matcherConfig
        );
    }

    public final boolean queueEndOfStream(int pinIndex) {
        mediaThread.postWithDefaultDelay(endOfStreamAction);

        return true;
    }

    public static class FlushAction implements Action<Void>, _Core_ {

        public final DelayEstimateWithMIDIRenderer renderer;

        public FlushAction(DelayEstimateWithMIDIRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public void run() {
            // Runs on the media thread, so the reset comes after any package actions that were
            // still queued ahead of it.
            if (renderer.themeMatcher != null)
                renderer.themeMatcher.reset();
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

    public static class DelayEstimateAction
            extends CancellableActionPool.CancellableAction<Void> {

        public MediaPackage mediaPackage;

        public final DelayEstimateWithMIDIRenderer renderer;

        public DelayEstimateAction(DelayEstimateWithMIDIRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public void onCancelled() {
            if (mediaPackage != null) {
                mediaPackage.release();
                mediaPackage = null;
            }

            super.onCancelled();
        }

        @Override
        public void execute() {
            try {
                // The buffer is read from position 0 up to the package's size, so bytes past the
                // valid data are not handed to the matcher.
                ByteBuffer buffer = mediaPackage.getBuffer();

                buffer.rewind();
                buffer.limit(mediaPackage.getSize());

                synchronized (renderer.bufferLock) {
                    renderer.themeMatcher.processInput(buffer);
                }

                // Restores the full limit after processing so whoever reuses the buffer sees its
                // whole capacity.
                buffer.limit(buffer.capacity());

                //Advance the progress time past this package
                mediaPackage.getTimestamp()
                        .add(mediaPackage.getDuration(), renderer.estimatedDelay);

                //Notify the progress listeners of the new position
                for (int i = 0 ; i < renderer.progressListeners.size() ; i++) {

                    // Listeners receive the shared estimatedDelay object, which the next package
                    // action overwrites.
                    renderer.progressListeners.get(i)
                            .onProgressUpdate(renderer.estimatedDelay);

                }

            } finally {
                // Releases the package even when processing throws.
                mediaPackage.release();
            }
        }

        public void setPackage(MediaPackage mediaPackage) {
            this.mediaPackage = mediaPackage;
        }

        @Override
        public String getName() {
            return "DelayEstimateAction";
        }
    }

    public static class DelayEstimateActionCreator
            implements CancellableActionPool.CancellableActionCreator<Void>, _Core_ {

        public final DelayEstimateWithMIDIRenderer renderer;

        public DelayEstimateActionCreator(DelayEstimateWithMIDIRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public CancellableActionPool.CancellableAction<Void> create() {
            // Each new action is bound to this renderer so it can reach its matcher, lock and
            // listeners.
            return new DelayEstimateAction(renderer);
        }
    }

    public static class EndOfStreamAction implements Action<Boolean>, _Core_ {

        public boolean result = true;

        public final DelayEstimateWithMIDIRenderer renderer;

        public EndOfStreamAction(
                @NonNull final DelayEstimateWithMIDIRenderer renderer
        ) {
            this.renderer = renderer;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            // The result is always true, because estimateDelay always returns true.
            result = renderer.estimateDelay();
        }

        @Override
        public String getName() {
            return "EndOfStreamAction";
        }
    }

    /**
     * Marks the end of the media thread's queued work for a stop; the private constructor means
     * only this renderer creates it.
     */
    public static class StopAction extends CountDownAction<Boolean> {

        public Boolean result = true;

        private StopAction() {}

        @Override
        public void execute() {
            result = true;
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

    public static class LoadMidiAction implements Action<Boolean>, _Core_ {

        public String path;

        public Time start;
        public Time end;

        public final DelayEstimateWithMIDIRenderer renderer;

        public boolean result = true;

        public LoadMidiAction(@NonNull DelayEstimateWithMIDIRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public Boolean getResult() {
            return result;
        }

        @Override
        public void run() {
            // Starts as failure, so a null or empty path counts as a failed load and reports an
            // error.
            result = false;

            if (!TextUtils.isEmpty(path)) {
                // Both ends are converted to seconds and narrowed to int before being passed to
                // the matcher.
                result = renderer.themeMatcher.loadMidi(
                        path,
                        (int)start.toSeconds(),
                        (int)end.toSeconds()
                );
            }

            if (!result) {
                // A failed load is reported to the engine with this node's shared error code, and
                // the action itself still completes.
                renderer.getEngine()
                        .reportError(NodeErrorCode.getInstance());
            }
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRange(Time start, Time end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String getName() {
            return "LoadMidiAction";
        }
    }

    public static class NodeErrorCode extends AbstractNodeErrorCode {

        public NodeErrorCode(PipelineErrorCode errorCode, short type) {
            // The node id is looked up from this renderer's class name, so every instance reports
            // under the same id.
            super(
                    errorCode,
                    NodeIDProvider
                            .getInstance()
                            .getId(
                                    DelayEstimateWithMIDIRenderer
                                            .class
                                            .getName()
                            ),
                    type)
            ;
        }

        /**
         * Shared instance with type 1 and a processor error, the only code LoadMidiAction reports.
         */
        public static final NodeErrorCode INSTANCE = new NodeErrorCode(
                PipelineErrorCode.PROCESSOR_ERROR,
                (short) 1
        );

        public static NodeErrorCode getInstance() {
            return INSTANCE;
        }
    }
}
