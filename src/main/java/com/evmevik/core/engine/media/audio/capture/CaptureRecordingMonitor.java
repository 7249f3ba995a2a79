/*
 * Watches system recording-configuration changes for one capture session and raises an alert when
 * the platform silences it. A process-wide instance starts a MediaThread on API 24 and above and
 * registers CaptureRecordingCallback on a Handler bound to that thread. Events therefore arrive on
 * that thread while setRecordingSession, setCallback and reset are called from others, and the
 * volatile fields carry the shared state between them. Events are ignored until
 * setRecordingSession records a positive session id. Silencing is checked only on API 29 and
 * above, where a match sends a statistic, calls the callback and logs the other active recordings.
 */
package com.evmevik.core.engine.media.audio.capture;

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
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptureRecordingMonitor implements _Core_ {
    public interface OnRecordingCallback {
        void onRecordingSilenced(int audioSessionId);
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * monitor.
     */
    public static volatile CaptureRecordingMonitor instance;

    /**
     * stateKnown becomes true once setRecordingSession runs on API 24 and above, and together with
     * sessionActive it gates every event. sessionId stays -1 until a positive id is recorded.
     */
    public volatile boolean stateKnown;
    public volatile boolean sessionActive;
    public volatile int sessionId = -1;
    public final AudioManager audioManager;
    public final MediaThread mediaThread = new MediaThread("AudioRecordingMonitor");
    public Handler handler;
    public volatile OnRecordingCallback callback = null;

    public static CaptureRecordingMonitor getInstance(Context context) {
        // Only the first call, the one that builds the instance, uses the context. Later calls
        // return the existing instance and ignore their argument.
        if (instance == null) {
            synchronized (CaptureRecordingMonitor.class) {
                if (instance == null) {
                    instance = new CaptureRecordingMonitor(context);
                }
            }
        }
        return instance;
    }

    public CaptureRecordingMonitor(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Below API 24 no thread starts, handler stays null and no callback is registered, so the
        // monitor never receives events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaThread.start();
            handler = new Handler(mediaThread.getLooper());
            audioManager.registerAudioRecordingCallback(new CaptureRecordingCallback(this), handler);
        }
    }

    public void setCallback(OnRecordingCallback callback) {
        this.callback = callback;
    }

    public void setRecordingSession(int sessionId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A zero or negative id marks the session inactive but keeps the previous sessionId.
            // After 42 and then 0, sessionId stays 42 and events are ignored.
            if (sessionId <= 0) {
                this.sessionActive = false;
            } else {
                this.sessionActive = true;
                this.sessionId = sessionId;
            }
            // Set in both branches, so even an inactive id counts as known. On older APIs it stays
            // false.
            stateKnown = true;
        }
    }

    public void reset() {
        // The callback is cleared on every API level. The session fields are reset only on API 24
        // and above, the only levels where they can have been set.
        callback = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sessionActive = false;
            sessionId = -1;
            stateKnown = false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static class CaptureRecordingCallback extends AudioManager.AudioRecordingCallback implements _Core_ {
        public final CaptureRecordingMonitor monitor;

        public CaptureRecordingCallback(CaptureRecordingMonitor monitor) {
            this.monitor = monitor;
        }

        /**
         * Builds one JSON object per configuration. The silenced flag, audio source and effect
         * lists need API 29, and a JSONException makes the method return null.
         */
        public final String describeConfiguration(AudioRecordingConfiguration config) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("session", config.getClientAudioSessionId());
                AudioDeviceInfo audioDeviceInfo = config.getAudioDevice();
                // getAudioDevice can return null, in which case device_id is left out.
                if (audioDeviceInfo != null) {
                    jsonObject.put("device_id", audioDeviceInfo.getId());
                }
                jsonObject.put("client_format", config.getClientFormat().toString());
                jsonObject.put("device_format", config.getFormat().toString());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    jsonObject.put("is_silenced", config.isClientSilenced());
                    jsonObject.put("client_source", config.getAudioSource());
                    jsonObject.put("client_effects", describeEffects(config.getClientEffects()));
                    jsonObject.put("device_effects", describeEffects(config.getEffects()));
                }
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public final String describeConfigurations(List<AudioRecordingConfiguration> configs) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < configs.size(); i++) {
                try {
                    // Each description is parsed back into a JSONObject so the array holds nested
                    // objects rather than quoted strings. An element whose parse throws
                    // JSONException is skipped.
                    jsonArray.put(new JSONObject(describeConfiguration(configs.get(i))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonArray.toString();
        }

        public final String describeEffects(List<AudioEffect.Descriptor> descriptors) {
            JSONArray jsonArray = new JSONArray();
            // A descriptor whose fields throw JSONException is left out, and the remaining
            // descriptors are still written.
            for (int i = 0; i < descriptors.size(); i++) {
                AudioEffect.Descriptor descriptor = descriptors.get(i);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", descriptor.name);
                    jsonObject.put("implementor", descriptor.implementor);
                    jsonObject.put("type", descriptor.type);
                    jsonObject.put("uuid", descriptor.uuid);
                    jsonObject.put("connectMode", descriptor.connectMode);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonArray.toString();
        }

        @Override
        public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
            // Returns early for an empty list, before any session has been recorded, or while the
            // recorded session is inactive.
            if (configs.isEmpty() || !monitor.stateKnown || !monitor.sessionActive) {
                return;
            }
            MLog.e("AudioRecordingMonitor", "current session id:" + monitor.sessionId + ", audio manager mode:" + monitor.audioManager.getMode() + ", mic mute:" + monitor.audioManager.isMicrophoneMute());
            AudioRecordingConfiguration config = null;
            for (int i = 0; i < configs.size(); i++) {
                AudioRecordingConfiguration cfg = configs.get(i);
                // Takes the first configuration whose client session id matches the tracked one.
                if (cfg.getClientAudioSessionId() == monitor.sessionId) {
                    config = cfg;
                    break;
                }
            }
            if (config == null) {
                MLog.warn("AudioRecordingMonitor", "can not find configuration belong session id:" + monitor.sessionId + ", configs:" + describeConfigurations(configs));
                return;
            }
            // isClientSilenced exists only from API 29, so older devices stop after the session
            // match and the state log.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return;
            }
            if (config.isClientSilenced()) {
                // The statistic is sent before the callback runs. The callback field is read when
                // the event arrives, so a callback set or cleared later applies from the next
                // event on.
                reportSilentRecording(monitor.sessionId, describeConfigurations(configs));
                if (monitor.callback != null) {
                    monitor.callback.onRecordingSilenced(monitor.sessionId);
                }
                MLog.error("AudioRecordingMonitor", "audio recording is silenced!");
                // Queries the currently active recordings rather than the event's list, and logs
                // each one that belongs to a different session.
                List<AudioRecordingConfiguration> allCfg = monitor.audioManager.getActiveRecordingConfigurations();
                for (int i = 0; i < allCfg.size(); i++) {
                    AudioRecordingConfiguration cfg = allCfg.get(i);
                    if (cfg.getClientAudioSessionId() != monitor.sessionId) {
                        MLog.error("AudioRecordingMonitor", "have other audio recording:" + describeConfiguration(cfg));
                    }
                }
            }
        }

        @MethodLogReporter(@Log(code = "audio_capture_silence_recording", params = "{ext0: $sessionId, ext1: $configs}", pointcut = Log.Pointcut.BEFORE))
        public static void reportSilentRecording(int sessionId, String configs) {
            StatisticsManager.getInstance().report(
                    new StatisticsLogBuilder("audio_capture_silence_recording")
                            .setType(0)
                            .setLevel(100)
                            .putExtra("ext0", String.valueOf(sessionId))
                            .putExtra("ext1", String.valueOf(configs))
                            .build());
        }
    }
}
