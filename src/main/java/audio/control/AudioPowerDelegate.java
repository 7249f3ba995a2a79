/*
 * Receives audio power events from a Host once attachTo registers it. Each event is reported as a
 * statistics entry and written to the error log. The delegate then asks the dispatcher to run a
 * task that passes the rms and max values to every registered PairCallback. The listener list is
 * shared between code that adds callbacks and the dispatched task, so both must hold the list's
 * monitor.
 */
package audio.control;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;

import java.util.ArrayList;
import java.util.List;

import app.filter.Host;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;
import audio.effects.PairCallback;
import audio.effects.ResultListener;
import timing.Timestamp;
import zalnerix.live.sdk.utils.IsolationExecutor;
import log.Logger;

public class AudioPowerDelegate
    implements Host.Callback
{


    /**
     * The dispatched task iterates this list under its own monitor, so code that adds or removes
     * callbacks should synchronize on the list as well.
     */
    public final List<PairCallback> listeners = new ArrayList<>();
    public final ResultListener dispatcher;

    public AudioPowerDelegate(ResultListener dispatcher){
        this.dispatcher = dispatcher;
    }

    @MethodLogReporter(
            @Log(
                    pointcut = Log.Pointcut.BEFORE,
                    code = "record_audio_power",
                    params = "{media_source: $desc, duration: $duration.inMillisecond(), ext0: $rms, ext1: $max}"
            )
    )
    @Override
    public void onEvent(String desc, Timestamp duration, float rms, float max) {

        // Reports under the code "record_audio_power" with type 0 and level 100. String.valueOf
        // turns a null desc into the text "null" instead of throwing.
        StatisticsManager.getInstance().report(
                new StatisticsLogBuilder("record_audio_power")
                        .setType(0)
                        .setLevel(100)
                        .putExtra("media_source", String.valueOf(desc))
                        .putExtra("duration", String.valueOf(duration.toMillis()))
                        .putExtra("ext0", String.valueOf(rms))
                        .putExtra("ext1", String.valueOf(max))
                        .build()
        );

        Logger.e("AudioPowerMonitorDelegate", "onPowerReceived, desc: " + desc + ", duration:" + duration.toMillis() + ", " + rms + ", " + max);
        // The task captures this event's rms and max, so listeners get these values even if the
        // dispatcher runs the task later.
        dispatcher.onResult(new IsolationExecutor.VoidIsolationTask() {
            @Override
            public void computeVoid() {
                synchronized (listeners){
                    for (PairCallback cb: listeners){
                        cb.onPairChanged(rms, max);
                    }
                }
            }
        }, true);
    }

    public void attachTo(Host host){
        // A null host is ignored and leaves this delegate unregistered.
        if (host != null){
            host.setCallback(this);
        }
    }
}
