/*
 * Watches playback progress for a stall and reports it. Progress callbacks store the latest time
 * in position. A StuckDetectLoopRunnable posted on the detector's own Detector thread compares
 * position with the value it saw on its previous run; an unchanged value is logged as stuck,
 * passed to the callback and followed by a zip dump of the engine. Start events schedule the
 * check, while stop, preview start, progress start and error states cancel it by replacing the
 * runnable. Progress that arrives after a stuck report is logged as a misreport. position,
 * lastPosition and stuckPending are guarded by lock because both the progress callbacks and the
 * Detector thread touch them.
 */
package com.evmevik.core.engine.pipeline.controllers;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.Engine;
import com.evmevik.core.engine.pipeline.EngineState;
import com.evmevik.core.engine.pipeline.State;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.engine.pipeline.base.action.LoopRunnable;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.UUID;

public class EngineStuckDetector implements Engine.EngineStateChangedListener, EngineState.StateListener, OnProgressListener, _Core_ {
    public interface ExtraReportInfo {
        @NonNull
        Time getDuration();

        @NonNull
        String getModuleName();
    }

    public interface Callback {
        void onStuck();

        void onDumpSaved(String path);
    }

    public static class StuckDetectLoopRunnable extends LoopRunnable {
        public final EngineStuckDetector detector;

        private StuckDetectLoopRunnable(EngineStuckDetector detector) {
            super(detector.thread, detector.detectPeriod);
            this.detector = detector;
        }

        @Override
        public void doWork() {
            boolean stuck;
            synchronized (detector.lock) {
                // Both values start at zero, so a check finds no progress when no update arrived
                // during the period. E.g. the first check sees a position of 1000 ms against 0 and
                // stores 1000; the next check sees 1000 ms again and reports stuck.
                stuck = detector.position.equals(detector.lastPosition);
                // Copied on every run, so each check compares against the sample taken by the run
                // before.
                detector.lastPosition.set(detector.position);
                if (stuck) {
                    detector.stuckPending = true;
                }
            }
            // Handled outside the lock, so logging, the callback and the file dump do not block
            // progress updates.
            if (stuck) {
                handleEngineStuck();
            }
        }

        public final void handleEngineStuck() {
            MLog.info("Detector", "handleEngineStuck");
            // Cancels this runnable and installs an unposted replacement, so no further checks run
            // until scheduleCheck is called; onProgressUpdate does that after a misreport.
            detector.rebuildLoop();
            detector.logStuck();
            detector.callback.onStuck();
            // The name depends only on the session id, so a later stall in the same detector
            // writes to the same file.
            String fileName = detector.outputDir + "/" + detector.sessionId + ".zip";
            EngineInfoDumper dumper = new EngineInfoDumper(detector.engine, fileName);
            if (dumper.dumpToZip()) {
                detector.callback.onDumpSaved(fileName);
            }
        }
    }

    public final MediaThread thread;
    public final String sessionId = UUID.randomUUID().toString();
    public final Time detectPeriod;
    public final Object lock = new Object();
    public final Time position = Time.fromNanos(0L);
    public final Time lastPosition = Time.fromNanos(0L);
    public final String outputDir;
    public final Callback callback;
    public final MediaEngine engine;
    public final ExtraReportInfo reportInfo;
    /**
     * Set when a stall is reported and cleared by the next progress event, which turns that event
     * into a misreport.
     */
    public volatile boolean stuckPending = false;
    public StuckDetectLoopRunnable loopRunnable;

    public EngineStuckDetector(String outputDir,
                               Callback callback,
                               MediaEngine engine,
                               Time detectPeriod,
                               ExtraReportInfo reportInfo) {
        this.outputDir = outputDir;
        this.callback = callback;
        this.engine = engine;
        this.detectPeriod = detectPeriod;
        this.reportInfo = reportInfo;
        // The Detector thread is started here and stopped only in onReleased.
        thread = new MediaThread("Detector");
        thread.start();
        loopRunnable = new StuckDetectLoopRunnable(this);
    }

    @Override
    public void onPrepared2() {
    }

    @Override
    @MethodLogReporter(@Log(code = "engine_start_succeeded", pointcut = Log.Pointcut.BEFORE))
    public void onPreviewStopped2() {
        StatisticsManager.getInstance().report(new StatisticsLogBuilder("engine_start_succeeded").setType(0).setLevel(100).build());
        scheduleCheck();
    }

    @Override
    public void onProgressStart() {
        // Stops checking without rescheduling, unlike onProgressUpdate, which posts a new check
        // after a misreport.
        rebuildLoop();
        boolean needsMisreport = false;
        synchronized (lock) {
            if (stuckPending) {
                stuckPending = false;
                needsMisreport = true;
            }
        }
        if (needsMisreport) {
            logMisreport();
        }
    }

    @Override
    public void onPreviewStarted2() {
        rebuildLoop();
    }

    @Override
    public void onPaused2() {

    }

    @Override
    public void onStopped() {
        rebuildLoop();
    }

    @Override
    public void onStarted() {
        scheduleCheck();
    }

    @Override
    public void onReleased() {
        thread.stopBlocking();
    }

    @Override
    public void onStateChanged(State.StateValue fromState, State.StateValue toState) {
        if (State.StateValue.STATE_ERROR == toState) {
            rebuildLoop();
        }
    }

    @Override
    public void onProgressUpdate(Time currentTime) {
        boolean needsMisreport = false;
        synchronized (lock) {
            position.set(currentTime);
            if (stuckPending) {
                stuckPending = false;
                needsMisreport = true;
            }
        }
        if (needsMisreport) {
            logMisreport();
            // The loop was rebuilt when the stall was handled, so checking resumes only through
            // this call.
            scheduleCheck();
        }
    }

    public void resetLastPosition() {
        synchronized (lock) {
            // -1 makes the next comparison fail for any other position, so the engine gets a full
            // period before a stall can be reported.
            lastPosition.setValue(-1L);
        }
    }

    /**
     * Reports the module name, session id, current position and module duration, the last two in
     * milliseconds, then writes the same values plus detectPeriod to the warning log.
     */
    @MethodLogReporter(@Log(
            code = "engine_stuck",
            params = "{type: $mExtraReportInfo.getModuleName(), uuid: $mUuid, position: $mCurrentProgressTime.inMillisecond(), duration: $mExtraReportInfo.getDuration().inMillisecond()}",
            pointcut = Log.Pointcut.BEFORE))
    public final void logStuck() {
        StatisticsManager.getInstance()
                .report(new StatisticsLogBuilder("engine_stuck").setType(0).setLevel(100)
                        .putExtra("type", String.valueOf(reportInfo.getModuleName()))
                        .putExtra("uuid", String.valueOf(sessionId))
                        .putExtra("position", String.valueOf(position.toMillis()))
                        .putExtra("duration", String.valueOf(reportInfo.getDuration().toMillis())).build());
        MLog.warn("Detector",
                reportInfo.getModuleName() + " stuck: uuid = " + sessionId + ", detectPeriod = " + detectPeriod.toMillis()
                        + ", position = " + position.toMillis() + ", duration = "
                        + reportInfo.getDuration().toMillis());
    }

    @MethodLogReporter(@Log(
            code = "engine_stuck_mistake",
            params = "{type: $mExtraReportInfo.getModuleName(), uuid: $mUuid, position: $mCurrentProgressTime.inMillisecond(), duration: $mExtraReportInfo.getDuration().inMillisecond()}",
            pointcut = Log.Pointcut.BEFORE))
    public final void logMisreport() {
        StatisticsManager.getInstance()
                .report(new StatisticsLogBuilder("engine_stuck_mistake").setType(0).setLevel(100)
                        .putExtra("type", String.valueOf(reportInfo.getModuleName()))
                        .putExtra("uuid", String.valueOf(sessionId))
                        .putExtra("position", String.valueOf(position.toMillis()))
                        .putExtra("duration", String.valueOf(reportInfo.getDuration().toMillis())).build());
        MLog.warn("Detector",
                reportInfo.getModuleName() + " misreport: uuid = " + sessionId + ", detectPeriod = " + detectPeriod.toMillis()
                        + ", position = " + position.toMillis() + ", duration = "
                        + reportInfo.getDuration().toMillis());
    }

    /**
     * Posts whichever runnable rebuildLoop last installed, delayed by detectPeriod.
     */
    public final void scheduleCheck() {
        thread.postDelayed(loopRunnable, detectPeriod);
    }

    public final void rebuildLoop() {
        loopRunnable.cancel();
        loopRunnable = new StuckDetectLoopRunnable(this);
    }
}
