/*
 * Watches system recording configuration changes for one audio session and reports when Android
 * silences that session's capture. A process-wide instance registers a RecordingCallback with
 * AudioManager on its own MediaThread, so callbacks run on that thread. updateSession, reset and
 * setListener may be called from other threads, which is why the shared state is volatile. The
 * callback ignores events until updateSession has marked the session known and active. It then
 * finds the matching configuration and, on API 29 and up, reports silencing to statistics, the
 * listener and the log.
 */
package zalnerix.live.core.engine.media.audio.capture;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;

import java.util.List;

import log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

public class AudioRecordingMonitor {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully constructed monitor.
     */
    public static volatile AudioRecordingMonitor instance;

    public final AudioManager audioManager;

    /**
     * True only after updateSession receives a positive id; cleared by a non-positive id or by
     * reset.
     */
    public volatile boolean recordingActive;
    /**
     * Last positive id passed to updateSession, or -1 after construction or reset. A non-positive
     * update keeps the old id: updateSession(42) then updateSession(0) leaves 42 stored but marks
     * recording inactive.
     */
    public volatile int sessionId = -1;
    /**
     * Set by every updateSession call and cleared by reset; the callback does nothing while this
     * is false.
     */
    public volatile boolean sessionKnown = false;
    /**
     * Thread whose looper backs the handler on which AudioManager delivers recording callbacks.
     */
    public final app.pipeline.MediaThread thread;
    public Handler handler;

    public interface SilenceListener {

        /**
         * Called on the monitor thread with the monitored session id when that session's capture
         * is silenced.
         */
        void OnBeSilenced(int sessionId);
    }

    /**
     * Null by default and after reset; while null, silencing is only reported to statistics and
     * logged.
     */
    public volatile SilenceListener listener = null;

    /**
     * Needs API 24 for AudioRecordingCallback. Holds its monitor and reads the monitor's current
     * state through the static accessors on each event.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static class RecordingCallback extends AudioManager.AudioRecordingCallback {

        public final AudioRecordingMonitor monitor;

        public RecordingCallback(AudioRecordingMonitor monitor) {
            this.monitor = monitor;
        }

        /**
         * Sends a statistics event of type 0 and level 100, with the session id as ext0 and the
         * configuration JSON as ext1.
         */
        @MethodLogReporter(@Log(code = "audio_capture_silence_recording", params = "{ext0: $sessionId, ext1: $configs}", pointcut = Log.Pointcut.BEFORE))
        public static void reportSilence(int sessionId, String configs) {
            StatisticsManager.getInstance()
                    .report(
                        new StatisticsLogBuilder("audio_capture_silence_recording")
                                .setType(0)
                                .setLevel(100)
                                .putExtra("ext0", String.valueOf(sessionId))
                                .putExtra("ext1", String.valueOf(configs))
                                .build()
                    );
        }

        /**
         * Serializes one configuration to a JSON string: session id, device id when a device is
         * present, and client and device formats. On API 29 and up it adds the silenced flag, the
         * audio source and both effect lists. Returns null if a JSON put throws.
         */
        public final String describeConfiguration(AudioRecordingConfiguration configuration) {
            try {
                JSONObject configJson = new JSONObject();
                configJson.put("session", configuration.getClientAudioSessionId());
                AudioDeviceInfo info = configuration.getAudioDevice();
                if (info != null) {
                    configJson.put("device_id", info.getId());
                }

                configJson.put("client_format", configuration.getClientFormat().toString());
                configJson.put("device_format", configuration.getFormat().toString());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    configJson.put("is_silenced", configuration.isClientSilenced());
                    configJson.put("client_source", configuration.getAudioSource());
                    configJson.put("client_effects", describeEffects(configuration.getClientEffects()));
                    configJson.put("device_effects", describeEffects(configuration.getEffects()));
                }

                return configJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses each configuration's JSON back into an object, so the result is an array of
         * objects rather than of quoted strings. An entry whose parse throws JSONException is left
         * out.
         */
        public final String describeConfigurations(List<AudioRecordingConfiguration> configs) {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < configs.size(); ++i) {
                try {
                    JSONObject configJson = new JSONObject(describeConfiguration(configs.get(i)));
                    arr.put(configJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return arr.toString();
        }

        /**
         * Builds one JSON object per effect descriptor, in list order, with its name, implementor,
         * type, uuid and connect mode.
         */
        public final String describeEffects(List<AudioEffect.Descriptor> effectList) {
            JSONArray arr = new JSONArray();
            for (int i = 0 ; i < effectList.size(); ++i) {
                AudioEffect.Descriptor effect = effectList.get(i);
                try {
                    JSONObject json = new JSONObject();
                    json.put("name", effect.name);
                    json.put("implementor", effect.implementor);
                    json.put("type", effect.type);
                    json.put("uuid", effect.uuid);
                    json.put("connectMode", effect.connectMode);
                    arr.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return arr.toString();
        }

        @Override
        public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
            // An empty update has no configuration to match against the session.
            if (configs.isEmpty()) {
                return;
            }

            // Skips events until a positive session id has been set, for example after reset or
            // after updateSession(0).
            if (!isSessionKnown(monitor) || !isRecordingActive(monitor)) {
                return;
            }

            Logger.info("AudioRecordingMonitor", "current session id:" + getSessionId(monitor)
                    + ", audio manager mode:" + getAudioManager(monitor).getMode()
                    + ", mic mute:" + getAudioManager(monitor).isMicrophoneMute());

            // Takes the first configuration whose client session id equals the monitored id.
            AudioRecordingConfiguration sessionConfig = null;
            for (int i = 0; i < configs.size(); ++i) {
                AudioRecordingConfiguration cfg = configs.get(i);
                if (cfg.getClientAudioSessionId() == getSessionId(monitor)) {
                    sessionConfig = cfg;
                    break;
                }
            }
            // The monitored session is not among the reported recordings, so every reported
            // configuration is logged for diagnosis.
            if (sessionConfig == null) {
                Logger.warn("AudioRecordingMonitor", "can not find configuration belong session id:" + getSessionId(monitor)
                        + ", configs:" + describeConfigurations(configs));
                return;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // isClientSilenced() needs API 29
                return;
            }

            // Reports to statistics first, then notifies the listener, then logs each other active
            // recording that may hold the microphone.
            if (sessionConfig.isClientSilenced()) {
                reportSilence(getSessionId(monitor), describeConfigurations(configs));
                if (getListener(monitor) != null) {
                    getListener(monitor).OnBeSilenced(getSessionId(monitor));
                }

                Logger.error("AudioRecordingMonitor", "audio recording is silenced!");

                // Queried again from AudioManager instead of reusing configs, so the log shows the
                // recordings active at this moment.
                List<AudioRecordingConfiguration> activeConfigs = getAudioManager(monitor).getActiveRecordingConfigurations();
                for (int i = 0; i < activeConfigs.size(); ++i) {
                    AudioRecordingConfiguration cfg = activeConfigs.get(i);
                    if (cfg.getClientAudioSessionId() != getSessionId(monitor)) {
                        Logger.error("AudioRecordingMonitor", "have other audio recording:" + describeConfiguration(cfg));
                    }
                }
            }
        }
    }

    /**
     * ctx is used only by the call that creates the instance; later calls return the same monitor
     * whatever context they pass.
     */
    public static AudioRecordingMonitor getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AudioRecordingMonitor.class) {
                if (instance == null) {
                    instance = new AudioRecordingMonitor(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * Starts a dedicated thread and registers the callback on that thread's handler, so every
     * onRecordingConfigChanged runs there.
     */
    public AudioRecordingMonitor(Context ctx) {
        this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        thread = new app.pipeline.MediaThread("AudioRecordingMonitor");
        thread.start();
        handler = new Handler(thread.getLooper());
        audioManager.registerAudioRecordingCallback(new RecordingCallback(this), handler);
    }

    /**
     * These static accessors let RecordingCallback read monitor fields, and each returns the
     * current volatile value.
     */
    public static AudioManager getAudioManager(AudioRecordingMonitor monitor) {
        return monitor.audioManager;
    }

    public void setListener(SilenceListener listener) {
        this.listener = listener;
    }

    public static int getSessionId(AudioRecordingMonitor monitor) {
        return monitor.sessionId;
    }

    public static boolean isSessionKnown(AudioRecordingMonitor monitor) {
        return monitor.sessionKnown;
    }

    public static boolean isRecordingActive(AudioRecordingMonitor monitor) {
        return monitor.recordingActive;
    }

    public static SilenceListener getListener(AudioRecordingMonitor monitor) {
        return monitor.listener;
    }

    /**
     * Any id of 0 or less marks recording inactive and leaves sessionId unchanged, while a
     * positive id activates recording and stores the id. In both cases the session becomes known.
     */
    public void updateSession(int sessionId) {
        if (sessionId <= 0) {
            recordingActive = false;
        } else {
            recordingActive = true;
            this.sessionId = sessionId;
        }
        sessionKnown = true;
    }

    /**
     * Returns the state to how construction left it and drops the listener; the thread and the
     * registered callback remain.
     */
    public void reset() {
        listener = null;
        recordingActive = false;
        sessionId = -1;
        sessionKnown =false;
    }
}
