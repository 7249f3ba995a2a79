/*
 * Receives power readings from an engine AudioPowerMonitor and reports each one as a statistics
 * event and a log line. It then fans the rms and max values out to SDK listeners through the task
 * poster. attachMonitor registers this object as the monitor's power listener.
 */
package com.evmevik.sdk.impl.action;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPowerMonitor;
import com.evmevik.core.engine.pipeline.util.Time;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.interfaces.action.MAudioPowerMonitor;
import com.evmevik.sdk.interfaces.action.MThreadTaskPoster;
import com.evmevik.sdk.utils.IsolationThread;

import java.util.ArrayList;
import java.util.List;

public class AudioPowerMonitorDelegate implements MAudioPowerMonitor, AudioPowerMonitor.Listener {
    /**
     * Shared through getListeners. Iteration locks this list, so any code that changes it should
     * hold the same lock to avoid ConcurrentModificationException.
     */
    public final List<MAudioPowerMonitor.Listener> listeners = new ArrayList<>();
    public final MThreadTaskPoster taskPoster;

    public AudioPowerMonitorDelegate(MThreadTaskPoster taskPoster) {
        this.taskPoster = taskPoster;
    }

    public static List getListeners(AudioPowerMonitorDelegate delegate) {
        return delegate.listeners;
    }

    /**
     * A null monitor is ignored, which leaves no monitor wired to this delegate.
     */
    public void attachMonitor(AudioPowerMonitor powerMonitor) {
        if (powerMonitor != null) {
            powerMonitor.setPowerListener(this);
        }
    }

    @Override
    @MethodLogReporter(@Log(code = "record_audio_power", params = "{media_source: $desc, duration: $duration.inMillisecond(), ext0: $rms, ext1: $max}", pointcut = Log.Pointcut.BEFORE))
    public void onPowerUpdate(String desc, Time duration, final float rms, final float max) {
        // The event records desc through String.valueOf, so a null desc becomes the text "null".
        // It records duration in seconds, taken from toSeconds.
        StatisticsManager.getInstance().report(new StatisticsLogBuilder("record_audio_power")
                .setType(0)
                .setLevel(100)
                .putExtra("media_source", String.valueOf(desc))
                .putExtra("duration", String.valueOf(duration.toSeconds()))
                .putExtra("ext0", String.valueOf(rms))
                .putExtra("ext1", String.valueOf(max))
                .build());

        MLog.e("AudioPowerMonitorDelegate", "onPowerReceived, desc: " + desc + ", duration:" + duration.toSeconds() + ", " + rms + ", " + max);
        // rms and max are captured per reading, so each posted task delivers the values of its own
        // update even if newer readings arrive first.
        taskPoster.post(new IsolationThread.Task() {
            @Override
            public void execute() {
                synchronized (listeners) {
                    for (MAudioPowerMonitor.Listener listener : listeners) {
                        listener.onPowerChanged(rms, max);
                    }
                }
            }
        }, true);
    }
}
